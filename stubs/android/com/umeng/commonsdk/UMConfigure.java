// Stand-in for Umeng's analytics SDK set-up (com.umeng.umsdk:common): the served jar's bytecode does not pass the
// JVM's verifier, and the SDK only reports to Umeng's servers. It keeps the settings and sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void setEncryptEnabled(boolean enabled) {
    }
}
