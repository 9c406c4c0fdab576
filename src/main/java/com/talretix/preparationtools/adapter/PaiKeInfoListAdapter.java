/*
 * Feeds a ListView with one text line per class schedule entry, giving month, day, weekday and
 * start-end time. getView inflates paikeinfo_for_item only when no recycled view is passed in, and
 * keeps the TextView in a ViewHolder stored as the view's tag.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.PaiKeCommitBean;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;

import java.util.List;

public class PaiKeInfoListAdapter extends BaseAdapter {

    private Context mContex;
    List<PaiKeCommitBean.DataBean.ClassScheduleListBean> mclassScheduleList;

    public PaiKeInfoListAdapter(Context mContex, List<PaiKeCommitBean.DataBean.ClassScheduleListBean> mclassScheduleList) {
        this.mContex = mContex;
        this.mclassScheduleList = mclassScheduleList;
    }

    @Override
    public int getCount() {
        return mclassScheduleList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            view = View.inflate(mContex, R.layout.paikeinfo_for_item, null);
            viewHolder = new ViewHolder();
            viewHolder.btn_nianJi_ = (TextView) view.findViewById(R.id.btn_nianJi_);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        String dateTime = mclassScheduleList.get(position).getDateTime();
        String starTime = mclassScheduleList.get(position).getStarTime();
        String endTime = mclassScheduleList.get(position).getEndTime();
        // getDateTime() must split on '-' into at least three parts, or the array index throws.
        // Leading zeros are stripped, so parts 03 and 05 become 3 and 5, and an all-zero part such
        // as 00 becomes empty.
        String[] split = dateTime.split("-");
        String month = split[1].replaceFirst("^0*", "");
        String day = split[2].replaceFirst("^0*", "");
        String week = DateTimeFormatUtil.getWeek(mclassScheduleList.get(position).getDayOfWeek());
        // The result reads as 3月5日, two spaces, the weekday text from getWeek, two spaces, then
        // start-end.
        viewHolder.btn_nianJi_.setText(month + "月" + day + "日  " + week + "  " + starTime + "-" + endTime);
        return view;
    }


    class ViewHolder {
        TextView btn_nianJi_;

    }
}
