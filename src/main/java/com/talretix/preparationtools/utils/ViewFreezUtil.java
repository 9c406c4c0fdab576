package com.talretix.preparationtools.utils;

import android.view.View;

/**
 * Guards against double taps: the view stops accepting taps for a while.
 */
public class ViewFreezUtil {

    /** Disables the view for one second. */
    public static void freez(View view) {
        freez(view, 1000);
    }

    /** Disables the view for millis milliseconds, then enables it again. */
    public static void freez(final View view, long millis) {
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, millis);
    }
}
