/*
 * Broadcast receiver that, whenever it is delivered a broadcast, creates a WeChat API handle from
 * the receiving context and registers this app with WeChat under a fixed app id.
 */
package com.talretix.preparationtools.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 1.创建接收广播的类, 继承自 BroadcastReceiver
 */

public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // 2. 将该app注册到微信
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }
}
