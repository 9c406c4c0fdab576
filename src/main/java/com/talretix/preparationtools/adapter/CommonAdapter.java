/*
 * Holds the context and the rows that a subclass's getView draws from. The row id is simply the
 * position. The one-argument constructor gives an empty ArrayList.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over mDatas; subclasses write getView. Without a list it starts empty.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;

    public CommonAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public CommonAdapter(Context context, List<T> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the view asks for no items.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
