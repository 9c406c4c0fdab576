/*
 * Inflates a row once and stores itself as the row view's tag. It caches child views by id in a
 * SparseArray, so later binds of the same row skip findViewById. The setters return the holder so
 * calls can be chained.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Row holder of CommonLvAdapter: keeps the row's views by id once found.
 */
public class CommonLvViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private CommonLvViewHolder(Context context, ViewGroup parent, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get recovers this holder when the list hands the same row view back.
        convertView.setTag(this);
    }

    static CommonLvViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new CommonLvViewHolder(context, parent, layoutId);
        }
        // Relies on every recycled view having been made here with the same layout; any other tag
        // would fail the cast.
        return (CommonLvViewHolder) convertView.getTag();
    }

    View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        // An id that is not in the row is looked up again on every call, because the stored null
        // reads back as not cached.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public CommonLvViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public CommonLvViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
