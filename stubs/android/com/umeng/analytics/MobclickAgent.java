// Stand-in for Umeng's page statistics (com.umeng.umsdk:common, see UMConfigure): records nothing.
package com.umeng.analytics;

public class MobclickAgent {
    public static void setCatchUncaughtExceptions(boolean enabled) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
