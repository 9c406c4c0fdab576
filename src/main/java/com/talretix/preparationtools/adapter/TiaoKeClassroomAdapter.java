/*
 * Shows classroom entries in a BaseAdapter, each row displaying the entry's name and a check icon
 * whose selected state mirrors the entry's selected flag. Callers change entries through
 * showDefaultClassroom and updateItem, which edit the data objects in place and then refresh every
 * row.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.TiaoKeJiaoShiDetailEntity;
import com.talretix.preparationtools.utils.TextUtil;

import java.util.List;

public class TiaoKeClassroomAdapter extends BaseAdapter {
    private Context mContext;
    private List<TiaoKeJiaoShiDetailEntity> mData;

    public TiaoKeClassroomAdapter(Context context, List<TiaoKeJiaoShiDetailEntity> data) {
        mContext = context;
        mData = data;
    }


    /**
     * Appends the marker to the stored name itself, so calling this twice for the same position
     * appends it twice.
     */
    public void showDefaultClassroom(int position) {
        mData.get(position).setJiaoShiMing(mData.get(position).getJiaoShiMing() + " (原授课教室)");
        notifyDataSetChanged();
    }

    /**
     * Sets the flag only on the given entry; flags on other entries are left as they are, so
     * clearing an earlier selection is up to the caller.
     */
    public void updateItem(int position) {
        mData.get(position).setSelected(true);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        if (convertView == null) {
            holder = new MyViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.modify_classroom_item, null);
            holder.tv_classroom_name = convertView.findViewById(R.id.tv_classroom_name);
            holder.item_keci_details_check = convertView.findViewById(R.id.item_keci_details_check);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }

        // Clearing the text for an empty name keeps a recycled view from showing another entry's
        // name.
        if (!TextUtil.isEmpty(mData.get(position).getJiaoShiMing())) {
            //显示
            holder.tv_classroom_name.setText(mData.get(position).getJiaoShiMing());
        } else {
            holder.tv_classroom_name.setText("");
        }
        // Both branches set the state because a recycled view may still carry the previous row's
        // selection.
        if (mData.get(position).isSelected()) {
            holder.item_keci_details_check.setSelected(true);
        } else {
            holder.item_keci_details_check.setSelected(false);
        }

        return convertView;
    }

    class MyViewHolder {
        TextView tv_classroom_name;
        ImageView item_keci_details_check;
    }
}
