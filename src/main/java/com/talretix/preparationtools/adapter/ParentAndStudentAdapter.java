/*
 * Shows one row per child in a list, each with the child's name, an inflated sub-row for every
 * course entry, and a selection icon. getView reuses rows through a tag-stored ViewHolder and
 * rebuilds the course sub-rows on each bind. The selection flag lives on each list item: setSelect
 * or an icon click changes it, notifyDataSetChanged redraws, and the next bind copies the flag
 * onto the icon's selected state.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.ParentAndStudentInfo;
import com.talretix.preparationtools.utils.TextUtil;

import java.util.List;

public class ParentAndStudentAdapter extends BaseAdapter {

    Context context;
    /**
     * Shared by every row and overwritten for each course sub-row inflated in getView, so they
     * only ever point at the most recently built sub-row.
     */
    TextView tv_keci_time, tv_keci_content;
    List<ParentAndStudentInfo.ParentsInfo.StudentInfo> studentInfoList;

    public ParentAndStudentAdapter(Context context, List<ParentAndStudentInfo.ParentsInfo.StudentInfo> studentInfoList) {
        this.context = context;
        this.studentInfoList = studentInfoList;
    }

    @Override
    public int getCount() {
        return studentInfoList.size();
    }

    @Override
    public Object getItem(int i) {
        return studentInfoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Flips the stored flag for the given position and redraws; unlike the icon click, it does not
     * check whether the child has any course.
     */
    public void setSelect(int position) {
        studentInfoList.get(position).setItemSelect(!studentInfoList.get(position).isItemSelect());
        notifyDataSetChanged();
    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            // Inflated without a parent, so the item layout's root layout parameters are not
            // applied against the list.
            view = LayoutInflater.from(context).inflate(R.layout.parents_children_item_detail, null);
            viewHolder.tv_children_name = (TextView) view.findViewById(R.id.tv_children_name);
            viewHolder.ll_keci_detail = (LinearLayout) view.findViewById(R.id.ll_keci_detail);
            viewHolder.iv_type = view.findViewById(R.id.iv_type);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // With exactly one child in the list, the selection icon is hidden.
        if (studentInfoList.size() == 1) {
            viewHolder.iv_type.setVisibility(View.GONE);
        }
        if (studentInfoList.get(position) != null) {
            if (!TextUtil.isEmpty(studentInfoList.get(position).getStuName())) {
                viewHolder.tv_children_name.setText(studentInfoList.get(position).getStuName());
            } else {
                viewHolder.tv_children_name.setText("");
            }

            // A recycled row still holds the sub-rows of whatever position it showed before, so
            // they are cleared before the current child's courses are added.
            viewHolder.ll_keci_detail.removeAllViews();
            if (studentInfoList.get(position).getKeCi() != null && studentInfoList.get(position).getKeCi().size() > 0)
                for (int i = 0, size = studentInfoList.get(position).getKeCi().size(); i < size; i++) {
                    View childView = LayoutInflater.from(context).inflate(R.layout.item_student_keci_detail, null);
                    tv_keci_time = childView.findViewById(R.id.tv_keci_time);
                    tv_keci_content = childView.findViewById(R.id.tv_keci_content);
                    String startTime = studentInfoList.get(position).getKeCi().get(i).getStartTime();
                    // The part before the first colon is parsed as the hour; hours below 12 get
                    // the first prefix and the rest get the second, e.g. "14:30:00" gives 14.
                    String[] split = startTime.split(":");
                    tv_keci_content.setText(studentInfoList.get(position).getKeCi().get(i).getBanJiMingCheng());
                    if (Integer.parseInt(split[0]) < 12) {
                        // Both times are cut at the index of the start time's last colon, so
                        // "08:00:00" to "09:40:00" is shown as "08:00-09:40" after the prefix.
                        tv_keci_time.setText("上午" + startTime.substring(0, startTime.lastIndexOf(":")) + "-" + studentInfoList.get(position).getKeCi().get(i).getEndTime().substring(0, startTime.lastIndexOf(":")));
                    } else {
                        tv_keci_time.setText("下午" + startTime.substring(0, startTime.lastIndexOf(":")) + "-" + studentInfoList.get(position).getKeCi().get(i).getEndTime().substring(0, startTime.lastIndexOf(":")));
                    }
                    viewHolder.ll_keci_detail.addView(childView);
                }
        }

        // The click sets the item to the opposite of the icon's current selected state and redraws
        // the rows, so the icon shows the new state. As with the row, a child without a course is
        // not selected.
        viewHolder.iv_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (studentInfoList.get(position).getKeCi() == null || studentInfoList.get(position).getKeCi().size() <= 0) {
                    return;
                }
                if (!view.isSelected()) {
                    studentInfoList.get(position).setItemSelect(true);
                } else {
                    studentInfoList.get(position).setItemSelect(false);
                }
                notifyDataSetChanged();
            }
        });
        // Set after the listener so that, on the next click, view.isSelected() matches the item's
        // stored flag.
        viewHolder.iv_type.setSelected(studentInfoList.get(position).isItemSelect());
        return view;
    }

    class ViewHolder {
        TextView tv_children_name;
        LinearLayout ll_keci_detail;
        ImageView iv_type;
    }
}
