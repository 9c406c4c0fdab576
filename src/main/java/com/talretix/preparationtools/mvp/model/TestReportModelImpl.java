/*
 * Sends one POST with a single form parameter through the shared MyApplication.ahc client and
 * returns at once. The callback fires later from the response handler, and nothing is stored in
 * this class between calls.
 */
package com.talretix.preparationtools.mvp.model;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.mvp.presenters.TestReportPresenter;

import org.apache.http.Header;
import org.json.JSONObject;

/** Asks the server for the report of paperAnswerId; the reply goes to the callback as it came. */
public class TestReportModelImpl implements TestReportModel {

    @Override
    public void huoQuZiYuanCePingBaoGao(String paperAnswerId, final TestReportPresenter.HuoQuZiYuanCePingBaoGao callback) {
        RequestParams params = new RequestParams();
        // The id is sent as the form field paperAnswerId, without any check on its value.
        params.put("paperAnswerId", paperAnswerId);
        MyApplication.ahc.post(APPFINAL.huoQuZiYuanCePingBaoGao, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                callback.huoQuZiYuanCePingBaoGaoSuccess(response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Unlike the study-sheet detail requests, the library's default onFailure is not
                // called here; errorResponse goes straight to the callback and may be null.
                callback.huoQuZiYuanCePingBaoGaoFail(errorResponse);
            }
        });
    }
}
