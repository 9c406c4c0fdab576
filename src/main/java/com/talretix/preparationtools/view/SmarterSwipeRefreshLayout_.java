package com.talretix.preparationtools.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The second channel detail screen's refresh layout; behaves as SmarterSwipeRefreshLayout
 * (horizontal drags go to the pages inside).
 */
public class SmarterSwipeRefreshLayout_ extends SmarterSwipeRefreshLayout {

    public SmarterSwipeRefreshLayout_(Context context) {
        super(context);
    }

    public SmarterSwipeRefreshLayout_(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
