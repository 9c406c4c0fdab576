/*
 * Fetches attachment details over HTTP POST through the shared MyApplication.ahc client. Each
 * method builds one-key RequestParams, logs the request line, posts to its APPFINAL address and
 * passes the JSON reply untouched to the caller's callback. The two methods differ only in the
 * parameter key and the address. Nothing is kept between calls, so the two requests share no state
 * and may be issued in any order.
 */
package com.talretix.preparationtools.mvp.model;

import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.mvp.presenters.IXueXiDanMuLuFuJianXiangQingPresenter;
import com.talretix.preparationtools.utils.SysooLin;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * A study-sheet attachment's document: one's own (huoQuXueXiDanMuLuFuJianXiangQingChuLiH5App, by
 * xueXiDanMuLuFuJianId) or a market preview (appHuoQuShiChangXueXiDanMuLuFuJianXiangQing, by
 * shiChangXueXiDanMuLuFuJianId), as Activity_Fujian_Shiping asks for them. The view reads the
 * code itself, so every answer goes to the success callback; a failed request to the fail one.
 */
public class IXueXiDanMuLuFuJianXiangQingInteractorImpl implements IXueXiDanMuLuFuJianXiangQingInteractor {

    @Override
    public void huoQuXueXiDanMuLuFuJianXiangQingChuLiH5App(String modelId, final IXueXiDanMuLuFuJianXiangQingPresenter.HuoQuXiangQing callBack) {
        RequestParams params = new RequestParams();
        // The id goes under the key xueXiDanMuLuFuJianId; the key must match what this endpoint
        // reads, or the wrong or no record comes back.
        params.put("xueXiDanMuLuFuJianId", modelId);
        // Logs the request as a query-style line: an id of 42 logs the address followed by
        // ?xueXiDanMuLuFuJianId=42, although the data is actually sent as a POST body.
        SysooLin.i(APPFINAL.huoQuXueXiDanMuLuFuJianXiangQingChuLiH5App + "?" + params.toString());
        // The post returns at once; the result arrives later through the handler's onSuccess or
        // onFailure.
        MyApplication.ahc.post(APPFINAL.huoQuXueXiDanMuLuFuJianXiangQingChuLiH5App, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                callBack.IXueXiDanMuLuFuJianXiangQingSuccess(response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // The library's default failure handling runs first, then errorResponse goes on
                // unchanged, so the callback must allow for it being null.
                super.onFailure(statusCode, headers, throwable, errorResponse);
                callBack.IXueXiDanMuLuFuJianXiangQingFail(errorResponse);
            }
        });
    }

    @Override
    public void huoQuPreviewXueXiDanMuLuFuJianXiangQingChuLiH5App(String modelId, final IXueXiDanMuLuFuJianXiangQingPresenter.HuoQuPreviewXiangQing callBack) {
        RequestParams params = new RequestParams();
        // The request has the same shape, but the id goes under shiChangXueXiDanMuLuFuJianId to
        // the market preview address, so it cannot be swapped with the other method's key.
        params.put("shiChangXueXiDanMuLuFuJianId", modelId);
        SysooLin.i(APPFINAL.appHuoQuShiChangXueXiDanMuLuFuJianXiangQing + "?" + params.toString());
        MyApplication.ahc.post(APPFINAL.appHuoQuShiChangXueXiDanMuLuFuJianXiangQing, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                callBack.IXueXiDanMuLuFuJianXiangQingSuccess(response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                callBack.IXueXiDanMuLuFuJianXiangQingFail(errorResponse);
            }
        });
    }
}
