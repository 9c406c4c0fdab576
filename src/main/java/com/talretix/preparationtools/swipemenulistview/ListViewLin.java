package com.talretix.preparationtools.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A list inside a scrolling page: it measures all its rows, so the page scrolls, not the list. */
public class ListViewLin extends ListView {

    public ListViewLin(Context context) {
        super(context);
    }

    public ListViewLin(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewLin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
