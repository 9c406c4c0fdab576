/*
 * Adapter for a grid of channel price options, each drawn as a BuyVipRelativeLayout. The right
 * text is "￥" followed by BigDecimalUtil.getDouble of the price, and the left text is the option
 * name. The selected entry gets green text and the select background. Tapping an unselected entry
 * clears every flag, selects that entry, redraws, and then reports its price and id through
 * SetPriceInterface. mDatas keeps the list reference passed to the constructor.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.PinDaoXingQingEntity;
import com.talretix.preparationtools.utils.BigDecimalUtil;
import com.talretix.preparationtools.view.BuyVipRelativeLayout;

import java.util.List;

public class ChannelPriceGridAdapter extends BaseAdapter {


    private List<PinDaoXingQingEntity.channePriceBean> mDatas;
    private Context context;

    /**
     * The raw List is stored in a typed field, so its elements are expected to be channePriceBean;
     * reads below cast them to that type.
     */
    public ChannelPriceGridAdapter(Context context, List datas) {
        this.context = context;
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are drawn.
        if (mDatas == null) return 0;
        return mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the row id.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // The row is inflated only once; its holder is kept in the tag for reuse.
        if (view == null) {
            view = View.inflate(context, R.layout.channel_price_item, null);
            viewHolder = new ViewHolder();
            viewHolder.buyVipRelativeLayout = (BuyVipRelativeLayout) view.findViewById(R.id.rl1_buy_vip);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }


        viewHolder.buyVipRelativeLayout.setRightText("￥" + BigDecimalUtil.getDouble(mDatas.get(i).getChannelPrice()));
        viewHolder.buyVipRelativeLayout.setLeftText(mDatas.get(i).getChannelPriceName());

        // Both branches set the color and the background, because a recycled view would otherwise
        // keep the previous item's look.
        if (mDatas.get(i).isSelect()) {
            viewHolder.buyVipRelativeLayout.setLeftTextColor(context.getResources().getColor(R.color.green_36c96b));
            viewHolder.buyVipRelativeLayout.setBgDrawable(context.getResources().getDrawable(R.drawable.rl_bg_select));
        } else {
            viewHolder.buyVipRelativeLayout.setLeftTextColor(context.getResources().getColor(R.color.black_333333));
            viewHolder.buyVipRelativeLayout.setBgDrawable(context.getResources().getDrawable(R.drawable.rl_bg_no_select));
        }

        viewHolder.buyVipRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the entry that is already selected returns early, so there is no redraw
                // and no repeated callback.
                if (mDatas.get(i).isSelect()) {
                    return;
                }
                // Clearing every flag before setting one keeps a single selection. For example,
                // with flags true, false, false, tapping index 2 gives false, false, true.
                for (int j = 0; j < mDatas.size(); j++) {
                    mDatas.get(j).setSelect(false);
                }
                mDatas.get(i).setSelect(true);
                notifyDataSetChanged();
                // The callback gets the tapped entry's price and id after the list has been
                // redrawn.
                if (mSetPriceInterface != null) {
                    mSetPriceInterface.setPrice(mDatas.get(i).getChannelPrice(), mDatas.get(i).getId());
                }
            }
        });
        return view;
    }


    class ViewHolder {
        BuyVipRelativeLayout buyVipRelativeLayout;
    }


    private SetPriceInterface mSetPriceInterface;

    public interface SetPriceInterface {
        void setPrice(double Price, String id);
    }

    public void setSetPriceInterface(SetPriceInterface setPriceInterface) {
        this.mSetPriceInterface = setPriceInterface;
    }
}
