/*
 * Lists the VIP price plans held by VipDetailActivity and reads the activity's price list on every
 * call instead of keeping its own, so rows follow whatever list the activity holds at redraw. Each
 * row shows the sale price, the original price struck through, and a duration label chosen by row
 * position. Rows are recycled through a holder stored in the view tag.
 */
package com.talretix.preparationtools.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.VipDetailActivity;
import com.talretix.preparationtools.entity.VipPriceInfo;
import com.talretix.preparationtools.utils.BigDecimalUtil;
import com.talretix.preparationtools.utils.ListUtil;

public class VipBuyAdapter2 extends BaseAdapter {
    VipDetailActivity mContext;

    public VipBuyAdapter2(VipDetailActivity context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {

        // A null or empty price list gives 0 rows, so getItem and getView are never asked for a
        // position.
        return ListUtil.isEmpty(mContext.getPrices()) ? 0 : mContext.getPrices()
                .size();

    }

    @Override
    public VipPriceInfo getItem(int position) {
        // No bounds check; it relies on the view asking only for positions below getCount.
        return mContext.getPrices().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Refers to the holder of the row bound most recently; getView assigns it before every use.
     */
    ViewHolder viewHolder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_vip_buy_3, null);
            viewHolder.tv_price1 = (TextView) convertView
                    .findViewById(R.id.tv_price1);
            viewHolder.tv_price2 = (TextView) convertView
                    .findViewById(R.id.tv_price2);
            viewHolder.tv_total_time = (TextView) convertView
                    .findViewById(R.id.tv_total_time);
            viewHolder.ll_bocy = (LinearLayout) convertView.findViewById(R.id.ll_bocy);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        VipPriceInfo vipPriceInfo = getItem(position);
        // Both prices go through BigDecimalUtil.getDouble and get 元 appended as plain text.
        viewHolder.tv_price1.setText(BigDecimalUtil.getDouble(vipPriceInfo.getSalesPrice()) + "元");
        viewHolder.tv_price2.setText(BigDecimalUtil.getDouble(vipPriceInfo.getOrigalPrice()) + "元");
        // setFlags replaces the paint's flags with exactly strike-through and anti-aliasing rather
        // than adding them to the existing ones.
        viewHolder.tv_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG
                | Paint.ANTI_ALIAS_FLAG);
        // The original price is hidden when the sale price is not lower, e.g. a sale price of 30
        // against an original of 30.
        if (vipPriceInfo.getSalesPrice() >= vipPriceInfo.getOrigalPrice()) {
            viewHolder.tv_price2.setVisibility(View.GONE);
        }
        viewHolder.tv_total_time.setText(mContext.getResources().getString(R.string.vip_time_three_month));

        // The label follows the row position, not the price entry: rows 0 to 3 read one month,
        // three months, half a year and one year, and any later row falls back to one month, so
        // the activity's list must be in that order.
        switch (position) {
            case 0:
                viewHolder.tv_total_time.setText(mContext.getResources().getString(R.string.vip_time_one_month));
                break;
            case 1:
                viewHolder.tv_total_time.setText(mContext.getResources().getString(R.string.vip_time_three_month));
                break;
            case 2:
                viewHolder.tv_total_time.setText(mContext.getResources().getString(R.string.vip_time_half_year));
                break;
            case 3:
                viewHolder.tv_total_time.setText(mContext.getResources().getString(R.string.vip_time_one_year));
                break;
            default:
                viewHolder.tv_total_time.setText(mContext.getResources().getString(R.string.vip_time_one_month));
                break;
        }


        return convertView;
    }

    static final class ViewHolder {
        TextView tv_price1, tv_price2, tv_total_time;
        LinearLayout ll_bocy;
    }

}
