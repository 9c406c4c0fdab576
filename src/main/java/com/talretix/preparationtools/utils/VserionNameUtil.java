package com.talretix.preparationtools.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class VserionNameUtil {

    /** The app's versionName from its package info; "" when it cannot be read. */
    public static String getVersionName2(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
