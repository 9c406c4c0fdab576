/*
 * Posts channel resource-list requests through the application's shared async HTTP client and
 * routes the JSON reply to a presenter callback. The first-load and load-more paths hit the same
 * URL with caller-built params; they differ only in which handler and callback interface receive
 * the answer. Each handler is a single long-lived field whose callback is replaced on every call.
 * A reply is therefore delivered to whichever callback was set most recently for that path.
 */
package com.talretix.preparationtools.mvp.model;

import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.mvp.presenters.IChannel_DetailPresenter;
import com.talretix.preparationtools.utils.SysooLin;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

public class IChannel_DetailInteractorImpl implements IChannel_DetailInteractor {

    PinDaoZiYuanLieBiaoJsonHttpResponseHandler pinDaoZiYuanLieBiaoJsonHttpResponseHandler = new PinDaoZiYuanLieBiaoJsonHttpResponseHandler();
    LoadMorePinDaoZiYuanLieBiaoJsonHttpResponseHandler loadMorePinDaoZiYuanLieBiaoJsonHttpResponseHandler = new LoadMorePinDaoZiYuanLieBiaoJsonHttpResponseHandler();

    @Override
    public void huoQuPinDaoZiYuanLieBiaoYouLeiMu(RequestParams params, IChannel_DetailPresenter.HuoQuPinDaoZiYuanLieBiao callback) {
        // Must be assigned before posting, so the handler has a target when the response arrives.
        pinDaoZiYuanLieBiaoJsonHttpResponseHandler.callback = callback;
        // Logs the URL with the encoded params appended after a '?' for tracing only; the request
        // itself is sent as a POST with the params as its body.
        SysooLin.i(APPFINAL.appPinDaoHuiYuanXiangQing + "?" + params.toString());
        MyApplication.ahc.post(APPFINAL.appPinDaoHuiYuanXiangQing, params, pinDaoZiYuanLieBiaoJsonHttpResponseHandler);
    }

    @Override
    public void loadMorePinDaoZiYuanLieBiaoYouLeiMu(RequestParams params, IChannel_DetailPresenter.LoadMorePinDaoZiYuanLieBiao callback) {
        loadMorePinDaoZiYuanLieBiaoJsonHttpResponseHandler.callback = callback;
        SysooLin.i(APPFINAL.appPinDaoHuiYuanXiangQing + "?" + params.toString());
        MyApplication.ahc.post(APPFINAL.appPinDaoHuiYuanXiangQing, params, loadMorePinDaoZiYuanLieBiaoJsonHttpResponseHandler);
    }

    private class PinDaoZiYuanLieBiaoJsonHttpResponseHandler extends JsonHttpResponseHandler {

        public IChannel_DetailPresenter.HuoQuPinDaoZiYuanLieBiao callback;

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            callback.huoQuPinDaoZiYuanLieBiaoSuccess(response);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            // Only errorResponse is passed on, as received; the status code and throwable do not
            // reach the callback.
            super.onFailure(statusCode, headers, throwable, errorResponse);
            callback.huoQuPinDaoZiYuanLieBiaoFail(errorResponse);
        }
    }

    private class LoadMorePinDaoZiYuanLieBiaoJsonHttpResponseHandler extends JsonHttpResponseHandler {

        public IChannel_DetailPresenter.LoadMorePinDaoZiYuanLieBiao callback;

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            callback.loadMorePinDaoZiYuanLieBiaoSuccess(response);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            callback.loadMorePinDaoZiYuanLieBiaoFail(errorResponse);
        }
    }
}
