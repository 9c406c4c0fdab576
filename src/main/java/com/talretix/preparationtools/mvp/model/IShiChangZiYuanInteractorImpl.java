/*
 * Posts market-resource list requests through the shared async HTTP client and relays the JSON
 * reply, success or failure, to a presenter callback. The single static handler keeps the callback
 * in a field that each call overwrites, so overlapping requests all report to the latest callback.
 */
package com.talretix.preparationtools.mvp.model;

import android.util.Log;

import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.mvp.presenters.IShiChangZiYuanPresenter;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

public class IShiChangZiYuanInteractorImpl implements IShiChangZiYuanInteractor {

    ResourcesJsonHttpResponseHandler resourceHandler = new ResourcesJsonHttpResponseHandler();


    @Override
    public void huoQuShiChangZiYuanLieBiao(RequestParams params, IShiChangZiYuanPresenter.ZiYuanShiChangCallBack shiChangZiYuanCallBack) {
        resourceHandler.shiChangZiYuanCallBack = shiChangZiYuanCallBack;
        // Logged at verbose level under the tag "url" with the params appended, for tracing only.
        Log.v("url", " " + APPFINAL.getMarketResources + "?" + params.toString());
        MyApplication.ahc.post(APPFINAL.getMarketResources, params, resourceHandler);
    }


    private static class ResourcesJsonHttpResponseHandler extends JsonHttpResponseHandler {

        public IShiChangZiYuanPresenter.ZiYuanShiChangCallBack shiChangZiYuanCallBack;

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            // Success is passed on without checking any code in the body, unlike the channel-list
            // interactor.
            shiChangZiYuanCallBack.huoQuShiChangZiYuanLieBiaoSuccess(response);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            shiChangZiYuanCallBack.huoQuShiChangZiYuanLieBiaoFail(errorResponse);
        }
    }
}
