// Stand-in for com.zhy.http.okhttp.request.RequestCall (okhttputils, not served): a built request, run by execute
// on the client given to OkHttpUtils.initClient.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Request;

public class RequestCall {

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public <T> void execute(Callback<T> callback) {
        OkHttpUtils.getInstance().execute(request, callback, 0);
    }
}
