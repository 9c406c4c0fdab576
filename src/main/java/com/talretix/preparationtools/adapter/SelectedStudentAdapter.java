/*
 * Draws one row per HaiZiEntity from the given list. Each bind sets the name and picks the checked
 * or unchecked icon from isSelected. The adapter does not watch the entities, so changing a
 * student's mark needs a change to the entity and a notifyDataSetChanged from the caller.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.HaiZiEntity;

import java.util.List;

/**
 * Rows of SelectedStudentActivity: a student's name and a check mark that follows isSelected.
 */
public class SelectedStudentAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Kept by reference. It must not be null, because getCount reads its size directly.
     */
    private List<HaiZiEntity> mList;

    public SelectedStudentAdapter(Context mContext, List<HaiZiEntity> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_selected_student, null);
        }
        HaiZiEntity haiZiEntity = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_student_name)).setText(haiZiEntity.getStudentName());
        ((ImageView) convertView.findViewById(R.id.iv_student_selected))
                .setImageResource(haiZiEntity.isSelected() ? R.drawable.icon_checked : R.drawable.icon_unchecked);
        return convertView;
    }
}
