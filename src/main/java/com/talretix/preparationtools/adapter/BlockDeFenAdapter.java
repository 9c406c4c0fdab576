/*
 * Shows DeFenBean options as single-choice rows with a check icon. The first row shows userName as
 * it is; every later row appends 分. Tapping a check reports the bean to onSelect, marks only that
 * position selected, and redraws. mlist holds the list reference given to the constructor, which
 * is also passed to the base adapter.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.mvp.model.bean.DeFenBean;
import com.talretix.preparationtools.view.xrecyclerview.CommonRyAdapter;
import com.talretix.preparationtools.view.xrecyclerview.CommonRyViewHolder;

import java.util.List;

public class BlockDeFenAdapter extends CommonRyAdapter<DeFenBean> {

    private Context context;
    private List<DeFenBean> mlist;
    public onSelectInterface onSelect;

    /**
     * 构造器
     *
     * @param context
     * @param layoutId
     * @param datas
     */
    public BlockDeFenAdapter(Context context, int layoutId, List<DeFenBean> datas) {
        super(context, datas, layoutId);
        this.context = context;
        this.mlist = datas;
    }

    @Override
    public void convert(CommonRyViewHolder holder, final DeFenBean s, final int position) {
        TextView title = holder.getView(R.id.tv_title);
        ImageView check = holder.getView(R.id.iv_check);
        // For example, userName "5" shows as "5" at position 0 and as "5分" at position 2.
        if (position == 0)
            title.setText(s.userName);
        else
            title.setText(s.userName + "分");
        if (s.isSelect)
            check.setImageResource(R.drawable.icon_sel_on_ov);
        else
            check.setImageResource(R.drawable.icon_sel_off_ov);

        //勾选按钮
        check.setOnClickListener(v -> {
            // The callback runs before the flags change, so it still sees the old isSelect values.
            if (onSelect != null)
                onSelect.onSelect(s);
            // With three rows, tapping position 1 leaves the flags as false, true, false;
            // notifyDataSetChanged then redraws every icon.
            mlist.get(position).isSelect = true;
            for (int i = 0; i < mlist.size(); i++) {
                if (i == position) continue;
                mlist.get(i).isSelect = false;
            }
            notifyDataSetChanged();
        });
    }

    public void setOnSelect(onSelectInterface onSelect) {
        this.onSelect = onSelect;
    }

    public interface onSelectInterface {
        void onSelect(DeFenBean s);
    }
}
