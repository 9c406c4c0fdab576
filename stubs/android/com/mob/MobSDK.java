// Stand-in for com.mob.MobSDK (MobTech SDK core behind ShareSDK, not served; a remote service). init only keeps
// the context, which getContext returns; nothing is contacted.
package com.mob;

import android.content.Context;

public final class MobSDK {

    private static Context context;

    private MobSDK() {
    }

    public static void init(Context ctx, String appKey, String appSecret) {
        context = ctx;
    }

    public static Context getContext() {
        return context;
    }
}
