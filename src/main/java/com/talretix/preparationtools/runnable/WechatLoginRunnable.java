package com.talretix.preparationtools.runnable;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.talretix.preparationtools.utils.HttpUtil;

import java.util.Map;

/**
 * Makes a blocking HTTP GET, so it must run on a worker thread rather than the main thread.
 */
public class WechatLoginRunnable implements Runnable {

    public Map<String, String> map;
    private Handler handler;
    private Context context;

    public WechatLoginRunnable(Map<String, String> map, Handler handler, Context context) {
        this.map = map;
        this.handler = handler;
        this.context = context;
    }


    @Override
    public void run() {
        try {
            String json = HttpUtil.submitDataByHttpClientDoGet(map, "https://api.weixin.qq.com/sns/oauth2/access_token",context);
            // the response carries the access and refresh tokens, so only its arrival is logged
            Log.d("test", "weChatLoginRunnbale response received");

            // what = 0 carries the raw, unparsed JSON string; on failure the same what = 0 is
            // posted with a null obj.
            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = json;

            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = null;
            handler.sendMessage(msg);
        }

    }
}
