/*
 * Fills a list of selectable time slots in which each row shows a check mark for the entry's
 * selected flag and, when both times are set, a start-to-end time range. Rows are recycled through
 * a holder kept in the view's tag. The list is held by reference, so after the caller changes
 * entries or their selection it must notify the adapter before they show.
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
import com.talretix.preparationtools.entity.TiaoKeTimeBean;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;

import java.util.List;

public class TiaoKeTeacherTimeAdapterV2 extends BaseAdapter {
    private Context mContext;
    private List<TiaoKeTimeBean.DataBean> mData;

    public TiaoKeTeacherTimeAdapterV2(Context mContext, List<TiaoKeTimeBean.DataBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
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
        // The position doubles as the id, so ids change whenever entries are added, removed or
        // reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        if (convertView == null) {
            holder = new MyViewHolder();
            // Inflated with a null parent, so the layout root's own layout params are dropped and
            // the ListView applies its defaults.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.tiaoke_teacher_time_item, null);

            holder.item_keci_details_check = convertView.findViewById(R.id.item_keci_details_check);
            holder.tv_keci_shiduan = convertView.findViewById(R.id.tv_keci_shiduan);
            holder.tv_keci_shijian = convertView.findViewById(R.id.tv_keci_shijian);
            holder.tv_keci_xueduan = convertView.findViewById(R.id.tv_keci_xueduan);
            holder.tv_keci_nianji = convertView.findViewById(R.id.tv_keci_nianji);
            holder.tv_keci_xueke = convertView.findViewById(R.id.tv_keci_xueke);

            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }

        // Visibility and selected state are both set on every bind, because a recycled row would
        // otherwise keep the check state of the entry it last showed.
        holder.item_keci_details_check.setVisibility(View.VISIBLE);
        if (mData.get(position).isSelected()) {
            holder.item_keci_details_check.setSelected(true);
        } else {
            holder.item_keci_details_check.setSelected(false);
        }

        // A start or end time of 0 counts as unset, and the time text is then cleared.
        if (mData.get(position).getStartTime() != 0 && mData.get(position).getEndTime() != 0) {
            String startTime = DateTimeFormatUtil.stringToDate(mData.get(position).getStartTime());
            String endTime = DateTimeFormatUtil.stringToDate(mData.get(position).getEndTime());
            // Both times go through DateTimeFormatUtil.stringToDate and are joined with a dash
            // padded by three spaces on each side.
            holder.tv_keci_shijian.setText(startTime + "   -   " + endTime);
        } else {
            holder.tv_keci_shijian.setText("");
        }
        return convertView;
    }

    class MyViewHolder {
        ImageView item_keci_details_check;
        TextView tv_keci_shiduan;
        TextView tv_keci_xueduan;
        TextView tv_keci_nianji;
        TextView tv_keci_xueke;
        TextView tv_keci_shijian;
    }
}
