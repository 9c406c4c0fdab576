package com.talretix.preparationtools.easemob.utils;

import android.os.Environment;

/**
 * Chat-side helpers.
 */
public class CommonUtils {

    /** True when external storage is mounted, so photos can be written there. */
    public static boolean isExitsSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
