package com.talretix.preparationtools.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts that replace the one still showing instead of queueing behind it.
 */
public class SuperToastManager {

    private static Toast mToast;

    public static Toast makeText(Context context, String text) {
        return makeText(context, text, Toast.LENGTH_SHORT);
    }

    /** duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). */
    public static Toast makeText(Context context, String text, int duration) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(context.getApplicationContext(), text, duration);
        return mToast;
    }
}
