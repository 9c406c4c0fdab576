/*
 * Caches each row's child views by id in a SparseArray, so getView calls findViewById only on the
 * first request for an id; setOnClickListener looks its view up through that cache and returns the
 * holder so calls can be chained.
 */
package com.talretix.preparationtools.view.xrecyclerview;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of CommonRyAdapter; looks the row's views up by id once and keeps them.
 */
public class CommonRyViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public CommonRyViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong T fails only where the caller assigns the
        // result, with a ClassCastException.
        return (T) view;
    }

    public CommonRyViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
