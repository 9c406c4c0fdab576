/*
 * Logs the endpoint, posts an empty RequestParams through the shared MyApplication.ahc client, and
 * sends the reply to the callback's success or fail method. The instance holds no state, so
 * repeated calls can share one object.
 */
package com.talretix.preparationtools.mvp.model;

import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.mvp.presenters.ISearchKeyword_Presenter;
import com.talretix.preparationtools.utils.SysooLin;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Fetches the hot search words (APPFINAL.souSuoByKeywords). Code "1" goes to the success
 * callback, any other code or a failed request to the fail callback.
 */
public class ISearchKeywordInteractorImpl implements ISearchKeywordInteractor {

    @Override
    public void souSuoByKeywords(final ISearchKeyword_Presenter.SouSuoByKeywordsCallBack callBack) {
        SysooLin.i(APPFINAL.souSuoByKeywords);
        MyApplication.ahc.post(APPFINAL.souSuoByKeywords, new RequestParams(), new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // Comparing from the literal side keeps a reply without code (optString gives "")
                // on the fail path. For example, {"code":"0"} goes to souSuoByKeywordsFail.
                if ("1".equals(response.optString("code"))) {
                    callBack.souSuoByKeywordsSuccess(response);
                } else {
                    callBack.souSuoByKeywordsFail(response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // The fail method receives both shapes: a server reply with a non-"1" code, and
                // the errorResponse of a failed request.
                callBack.souSuoByKeywordsFail(errorResponse);
            }
        });
    }
}
