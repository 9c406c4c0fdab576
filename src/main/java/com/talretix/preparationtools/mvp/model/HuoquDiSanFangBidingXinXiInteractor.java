/*
 * Implements the presenter-side interface by making the network call itself through the shared
 * MyApplication.ahc client. The callback is fixed at construction, so every request made by one
 * instance reports to the same receiver.
 */
package com.talretix.preparationtools.mvp.model;

import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.mvp.presenters.HuoQuDiSanFangBangDingXinXiPresenter;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Fetches which sign-in ways (phone, email, QQ, WeChat, Weibo) are bound to a user (params carry
 * yongHuId) and hands the server's reply to the callback: code "1" to success, anything else to fail.
 */
public class HuoquDiSanFangBidingXinXiInteractor implements HuoQuDiSanFangBangDingXinXiPresenter {

    private final huoquBidingXinXiCallback callback;

    public HuoquDiSanFangBidingXinXiInteractor(huoquBidingXinXiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void huoQuBibingXinxi(RequestParams params) {
        // Returns at once; the result arrives later through the handler below.
        MyApplication.ahc.post(APPFINAL.HUOQUYONGHUBINDXINGXIBYID_URL, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // optString returns "" for a missing code, so a reply without code goes to the
                // fail path. For example, {"code":"0"} also reaches huoQuBibingXinxiBiaoFail.
                if (response.optString("code").equals("1")) {
                    callback.huoQuBibingXinxiSuccess(response);
                } else {
                    callback.huoQuBibingXinxiBiaoFail(response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // Transport failures and replies whose code is not "1" share this one fail method,
                // so the receiver cannot tell them apart by which method was called.
                callback.huoQuBibingXinxiBiaoFail(errorResponse);
            }
        });
    }
}
