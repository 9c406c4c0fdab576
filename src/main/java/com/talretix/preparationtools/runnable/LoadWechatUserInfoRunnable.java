/*
 * Fetches a WeChat user's profile: run passes the map's entries and the userinfo endpoint to
 * HttpUtil's GET helper, logs the reply, parses it with fastjson into WechatUserInfo and posts the
 * result to the handler, which delivers it on that handler's thread. The constructor only stores
 * the parameters, context and handler, and no request is made until run is called.
 */
package com.talretix.preparationtools.runnable;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.WechatUserInfo;
import com.talretix.preparationtools.utils.HttpUtil;

import java.util.Map;

public class LoadWechatUserInfoRunnable implements Runnable {
    private Map<String, String> map;
    private Context context;
    private Handler handler;

    public LoadWechatUserInfoRunnable(Map<String, String> map, Context context, Handler handler) {
        this.map = map;
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            String json = HttpUtil.submitDataByHttpClientDoGet(map, "https://api.weixin.qq.com/sns/userinfo",context);
            Log.i("test", "LoadWechatUserInfoRunnable = " + json);
            WechatUserInfo wechatUserInfo = JSON.parseObject(json,WechatUserInfo.class);
            // Success is posted as what = 1 with a parsed WechatUserInfo in obj. On any exception
            // the same what = 1 is posted with a null obj.
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = wechatUserInfo;
            handler.sendMessage(msg);



        } catch (Exception e) {
            // Network and parsing failures both end here and are reported the same way.
            e.printStackTrace();
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = null;
            handler.sendMessage(msg);
        }
    }
}
