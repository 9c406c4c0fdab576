// Stand-in for com.meituan.android.walle.WalleChannelReader (Meituan Walle, not served). Walle reads a channel that
// a packaging step writes into the APK signing block; this build writes none, so there is no channel: null.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
