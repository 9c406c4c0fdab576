/*
 * Reports whether the WeChat app is installed by asking the IWXAPI that the WeChat open SDK
 * creates for the given context.
 */
package com.talretix.preparationtools.utils;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatUtil {

    public static boolean isWXAppInstalledAndSupported(Context ctx) {
        // 获取微信SDK的IWXAPI实例，用于检查微信是否已安装
        IWXAPI wxApi = WXAPIFactory.createWXAPI(ctx, "YOUR_WECHAT_APP_ID");
        return wxApi.isWXAppInstalled();

    }
}
