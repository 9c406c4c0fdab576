/*
 * For each row, getView takes a recycled or new holder for the one layout from CommonLvViewHolder.
 * It lets the subclass's convert fill that holder with the row's item and position, then returns
 * the holder's root view.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter over a list with one row layout; subclasses fill a row in convert.
 */
public abstract class CommonLvAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> datas;
    private int layoutId;

    public CommonLvAdapter(Context context, List<T> datas, int layoutId) {
        this.context = context;
        this.datas = datas;
        this.layoutId = layoutId;
    }

    /**
     * Called on every bind, including recycled rows, so convert must set every view it changes and
     * not only those of new rows.
     */
    public abstract void convert(CommonLvViewHolder holder, T bean, int pos);

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonLvViewHolder holder = CommonLvViewHolder.get(context, convertView, parent, layoutId);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }
}
