package com.talretix.preparationtools.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView for use inside a ScrollView: it measures to the full height of all its rows instead of
 * scrolling by itself.
 */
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
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
