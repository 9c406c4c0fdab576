package com.talretix.preparationtools.mvp.presenters;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * Declares one request method taking loopj RequestParams, with a nested callback whose success and
 * failure methods both receive an org.json JSONObject.
 */
public interface HuoQuDiSanFangBangDingXinXiPresenter {
    void huoQuBibingXinxi(RequestParams params);


    interface huoquBidingXinXiCallback{

        void huoQuBibingXinxiSuccess(JSONObject result);
        void huoQuBibingXinxiBiaoFail(JSONObject result);
    }
}
