/*
 * Shows a list of strings as a single-choice list, where the row at selectPosition gets a selected
 * background, green text and the selected state, and every other row gets a grey background and
 * dark text. selectPosition starts at 0, so the first row is highlighted until updateTvColor
 * stores a new index and rebinds the visible rows.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;

import java.util.List;

public class MyResourceFilterAdapter extends BaseAdapter {
    Context context;
    /**
     * Not range-checked; an index outside the list leaves every row unselected.
     */
    int selectPosition = 0;
    List<String> xueDuanList;

    public MyResourceFilterAdapter(Context context, List<String> xueDuanList) {
        this.context = context;
        this.xueDuanList = xueDuanList;
    }

    @Override
    public int getCount() {
        return xueDuanList.size();
    }

    @Override
    public Object getItem(int position) {
        return xueDuanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Stores the new selection and rebinds, so the old row loses its highlight and the new one
     * gains it in getView.
     */
    public void updateTvColor(int selectPosition) {
        this.selectPosition = selectPosition;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.new_my_resource_shaixuan_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_new_shaixuan = (TextView) convertView.findViewById(R.id.tv_new_shaixuan);
            viewHolder.rl_list_bg_item = (RelativeLayout) convertView.findViewById(R.id.rl_list_bg_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_new_shaixuan.setText(xueDuanList.get(position));
        // Both branches set background, color and selected state, so a recycled row never keeps a
        // stale highlight.
        if (selectPosition == position) {
            viewHolder.tv_new_shaixuan.setBackground(context.getResources().getDrawable(R.drawable.btn_select_course));
            viewHolder.tv_new_shaixuan.setTextColor(context.getResources().getColor(R.color.green));
            viewHolder.tv_new_shaixuan.setSelected(true);
        } else {
            viewHolder.tv_new_shaixuan.setBackground(context.getResources().getDrawable(R.drawable.shape_huise_7));
            viewHolder.tv_new_shaixuan.setTextColor(context.getResources().getColor(R.color.black_333333));
            viewHolder.tv_new_shaixuan.setSelected(false);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_new_shaixuan;
        RelativeLayout rl_list_bg_item;
    }
}
