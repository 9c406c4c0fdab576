/*
 * Sizes the grid by the list of read records. Each cell gets the item_resdetail_gridview layout,
 * and a recycled cell is reused when the grid offers one.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.HaoYouYiDuJiLuList;

import java.util.List;

/** Grid of the friends who have read a resource (one cell per read record). */
public class MyGradViewAdapter extends BaseAdapter {

    /**
     * May be null; getCount then reports an empty grid.
     */
    private List<HaoYouYiDuJiLuList> list;
    private final Context context;

    public MyGradViewAdapter(List<HaoYouYiDuJiLuList> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Replaces the list reference and redraws. Passing null leaves an empty grid.
     */
    public void setList(List<HaoYouYiDuJiLuList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // No parent is given, so the cell root's layout_ attributes from the XML are not
            // applied.
            convertView = View.inflate(context, R.layout.item_resdetail_gridview, null);
        }
        return convertView;
    }
}
