package com.talretix.preparationtools.utils;

import android.util.Log;

/**
 * Debug log helper; everything goes to logcat under the tag "SysooLin".
 */
public class SysooLin {

    private static final String TAG = "SysooLin";

    public static void i(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void log(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void println(Object msg) {
        Log.v(TAG, String.valueOf(msg));
    }
}
