// Stand-in for com.newzxing.utils.BGAQRCodeUtil (the QR helper bundled with the newzxing scanner module, not
// served): unit conversion for QR code sizes.
package com.newzxing.utils;

import android.content.Context;
import android.util.TypedValue;

public final class BGAQRCodeUtil {

    private BGAQRCodeUtil() {
    }

    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }
}
