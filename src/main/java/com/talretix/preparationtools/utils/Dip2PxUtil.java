/*
 * Scales dp by the screen density and rounds half up: 10 dp at density 1.5 gives 15.
 */
package com.talretix.preparationtools.utils;

import android.content.Context;

public class Dip2PxUtil {

    /** dp to pixels, rounded. */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
