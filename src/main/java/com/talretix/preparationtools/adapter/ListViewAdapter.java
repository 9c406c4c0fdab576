/*
 * Keeps the rows in myList, which starts as an empty ArrayList and is either replaced or changed
 * in place. The row id is the position.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over myList; subclasses write getView. Each change of the list redraws it.
 */
public abstract class ListViewAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> myList = new ArrayList<T>();

    public ListViewAdapter(Context context) {
        this.context = context;
    }

    public List<T> getList() {
        return myList;
    }

    /** Replaces the rows; null leaves an empty list. */
    public void setList(List<T> list) {
        // The given list is kept by reference, not copied, so the caller's later changes to it
        // show at the next redraw.
        myList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public void addList(List<T> list) {
        // A null list adds nothing, but the redraw still happens.
        if (list != null) {
            myList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clearAll() {
        myList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return myList == null ? 0 : myList.size();
    }

    @Override
    public T getItem(int position) {
        return myList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
