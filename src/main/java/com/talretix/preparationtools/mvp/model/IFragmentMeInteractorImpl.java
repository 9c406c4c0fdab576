/*
 * Stateless implementation that posts through the shared MyApplication.ahc client. It passes each
 * reply to the callback given with that call.
 */
package com.talretix.preparationtools.mvp.model;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.mvp.presenters.IFragmentMePresenter;

import org.apache.http.Header;
import org.json.JSONObject;

/** Sends the current user's yongHuId with the new role id; the reply goes to the callback as it came. */
public class IFragmentMeInteractorImpl implements IFragmentMeInteractor {

    @Override
    public void xiuGaiJueSe(Integer juEseId, final IFragmentMePresenter.XiuGaiJueSeCallBack callback) {
        RequestParams params = new RequestParams();
        // Reads the logged-in user from MyApplication at call time, so a user must already be
        // stored there.
        params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        // String.valueOf sends a null juEseId as the text "null" rather than failing here.
        params.put("juEseId", String.valueOf(juEseId));
        MyApplication.ahc.post(APPFINAL.xiuGaiJueSe, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // Unlike the other interactors, this one checks no code, so the callback must read
                // the reply's status itself.
                callback.xiuGaiJueSeSuccess(response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.xiuGaiJueSeFail(errorResponse);
            }
        });
    }
}
