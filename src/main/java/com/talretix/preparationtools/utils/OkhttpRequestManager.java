/*
 * Keeps one shared OkHttpClient and turns each call into a GET, JSON POST or form POST by
 * requestType. It adds the stored login token as a header, queues the call, and posts the outcome
 * through a main-looper Handler. A readable 2xx body goes to onReqSuccess. A network error, an
 * unreadable body or a non-2xx status goes to onReqFailed with a short message.
 */
package com.talretix.preparationtools.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.interface_.ReqCallBack;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Asynchronous requests on one OkHttpClient; callbacks arrive on the main thread with the body
 * text. Request types:
 * 0 GET: each parameter value is appended to the url as a path segment ("/" + value), so
 * {"id": "12/photos"} on ".../teacher" asks ".../teacher/12/photos";
 * 1 POST: the parameters as one JSON object body;
 * 2 POST: the parameters as a form (application/x-www-form-urlencoded).
 */
public class OkhttpRequestManager {

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * volatile, so the double-checked locking in getInstance never hands another thread a
     * half-built manager.
     */
    private static volatile OkhttpRequestManager mInstance;
    private final OkHttpClient mOkHttpClient;
    private final Handler okHttpHandler;

    private OkhttpRequestManager(Context context) {
        // The 10-second limits apply to every request; hitting one ends in onFailure.
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        // Results are posted here so callbacks run on the UI thread, not on OkHttp's worker
        // thread.
        okHttpHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * The constructor does not read the context, and every later call returns the first instance
     * whatever context it passes.
     */
    public static OkhttpRequestManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (OkhttpRequestManager.class) {
                if (mInstance == null) {
                    mInstance = new OkhttpRequestManager(context);
                }
            }
        }
        return mInstance;
    }

    public <T> void requestAsyn(String actionUrl, int requestType, Map<String, ?> paramsMap, ReqCallBack<T> callBack) {
        Request request;
        switch (requestType) {
            case 0:
                StringBuilder url = new StringBuilder(actionUrl);
                if (paramsMap != null) {
                    // Values follow the map's iteration order, so several parameters need an
                    // ordered map such as LinkedHashMap. A null value is appended as the text
                    // "null".
                    for (Object value : paramsMap.values()) {
                        url.append('/').append(value);
                    }
                }
                request = new Request.Builder().url(url.toString()).get().build();
                break;
            case 1:
                // A null map sends the body "{}".
                String json = JSON.toJSONString(paramsMap == null ? new HashMap<String, Object>() : paramsMap);
                request = new Request.Builder().url(actionUrl).post(RequestBody.create(MEDIA_TYPE_JSON, json)).build();
                break;
            case 2:
                FormBody.Builder form = new FormBody.Builder();
                if (paramsMap != null) {
                    for (Map.Entry<String, ?> entry : paramsMap.entrySet()) {
                        // String.valueOf turns a null value into the text "null".
                        form.add(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                }
                request = new Request.Builder().url(actionUrl).post(form.build()).build();
                break;
            default:
                // An unknown type sends nothing and never calls the callback.
                return;
        }
        // The signed-in user's token, which the server reads to know who asks.
        String tokenId = com.tencent.mmkv.MMKV.defaultMMKV().decodeString("talretix_login_tokenId");
        // With no stored token the header is simply left off.
        if (tokenId != null) {
            request = request.newBuilder().header("tokenId", tokenId).build();
        }
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failedCallBack("访问失败", callBack);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // isSuccessful covers codes 200 to 299; other codes are reported without reading
                // the body.
                if (response.isSuccessful()) {
                    String string;
                    try {
                        // The whole body is read into memory on the OkHttp thread.
                        string = response.body().string();
                    } catch (IOException e) {
                        response.close();
                        failedCallBack("访问失败", callBack);
                        return;
                    }
                    // The body text is handed over as T without conversion.
                    successCallBack((T) string, callBack);
                } else {
                    failedCallBack("服务器错误", callBack);
                }
                response.close();
            }
        });
    }

    private <T> void successCallBack(final T result, final ReqCallBack<T> callBack) {
        // A null callback drops the result.
        okHttpHandler.post(() -> {
            if (callBack != null) {
                callBack.onReqSuccess(result);
            }
        });
    }

    private <T> void failedCallBack(final String errorMsg, final ReqCallBack<T> callBack) {
        okHttpHandler.post(() -> {
            if (callBack != null) {
                callBack.onReqFailed(errorMsg);
            }
        });
    }
}
