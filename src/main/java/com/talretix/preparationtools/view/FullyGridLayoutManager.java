package com.talretix.preparationtools.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout manager for lists placed inside a scrolling parent: with wrap_content the
 * RecyclerView takes the full height of all its rows (RecyclerView's auto-measure).
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
