/*
 * Gives grid cells room in getItemOffsets and paints the theme divider into that room in onDraw,
 * with one thickness for both: the larger intrinsic side of the drawable, never below one pixel.
 * The last-column test takes the adapter position modulo the span count, so it matches the grid
 * only when each item takes one span.
 */
package com.talretix.preparationtools.adapter.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid lines between the cells of a GridLayoutManager, drawn with the theme's listDivider: a line
 * under every cell and one to the right of every cell except the last column.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    public DividerGridItemDecoration(Context context) {
        // Reads the listDivider drawable from the context's theme; the TypedArray is recycled as
        // soon as the drawable is taken.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        // With any other layout manager the count is 1, so every cell counts as a last column and
        // gets no right gap.
        return 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int size = dividerSize();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            // The bottom line runs size pixels past the right margin so it also covers the corner
            // where it meets the vertical line.
            int right = child.getRight() + params.rightMargin + size;
            int top = child.getBottom() + params.bottomMargin;
            mDivider.setBounds(left, top, right, top + size);
            mDivider.draw(c);

            top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            left = child.getRight() + params.rightMargin;
            mDivider.setBounds(left, top, left + size, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int size = dividerSize();
        int position = parent.getChildAdapterPosition(view);
        // With 3 spans, positions 2, 5 and 8 give (p+1)%3 == 0 and get no right gap, while
        // position 0 gets size. A view with no adapter position (-1) also gives 0 and is treated
        // as a last column.
        boolean lastColumn = (position + 1) % getSpanCount(parent) == 0;
        outRect.set(0, 0, lastColumn ? 0 : size, size);
    }

    private int dividerSize() {
        // A drawable with no intrinsic size reports -1 for both sides, so the floor of 1 still
        // leaves a one-pixel line.
        return Math.max(1, Math.max(mDivider.getIntrinsicHeight(), mDivider.getIntrinsicWidth()));
    }
}
