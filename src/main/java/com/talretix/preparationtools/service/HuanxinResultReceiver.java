/*
 * Relays results sent through a ResultReceiver to the Handler given at construction, so login
 * outcomes reported by HuanxinService are handled on that handler's thread.
 */
package com.talretix.preparationtools.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;

import in.srain.cube.util.CLog;

public class HuanxinResultReceiver extends ResultReceiver {
    private final String TAG = HuanxinResultReceiver.class.getSimpleName();
    private Handler mHandler;
    public HuanxinResultReceiver(Handler handler) {
        super(handler);
        mHandler=handler;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        CLog.d(TAG, "环信重连登陆成功");
        // The result code becomes the message's what. The bundle's MESSAGE string becomes obj,
        // which is null for SUCCEED because HuanxinService sends an empty bundle. A null bundle
        // would throw here.
        Message message = mHandler.obtainMessage();
        message.what = resultCode;
        message.obj = resultData.getString(HuanxinService.MESSAGE);
        mHandler.sendMessage(message);
    }
}
