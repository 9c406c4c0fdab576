package com.talretix.preparationtools.interface_;

import android.graphics.Bitmap;

/**
 * Result of NetUtils.getYanZhengMaBitmap: the decoded captcha image, or a failure.
 */
public interface HttpCallBackBitmap {
    void onOk(Bitmap bitmap);

    void onFail();
}
