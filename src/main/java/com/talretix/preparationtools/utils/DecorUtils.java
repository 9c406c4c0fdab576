package com.talretix.preparationtools.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Layout fixes for screens drawn under a translucent status bar.
 */
public class DecorUtils {

    /** Pushes the view down by the status bar height, so it is not hidden under the bar. */
    public static void marginForStatusBar(View view) {
        int resourceId = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = resourceId > 0 ? view.getResources().getDimensionPixelSize(resourceId) : 0;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin += height;
        view.setLayoutParams(params);
    }
}
