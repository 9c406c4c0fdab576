// Stand-in for com.libra.sinvoice.LogHelper (SinVoice, not served): its debug log, written to logcat.
package com.libra.sinvoice;

import android.util.Log;

public final class LogHelper {

    private LogHelper() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
