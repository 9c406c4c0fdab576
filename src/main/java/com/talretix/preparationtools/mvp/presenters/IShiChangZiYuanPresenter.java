/*
 * Declares the market resource list request; its nested callback is the type
 * IShiChangZiYuanInteractor reports to, with JSON on both success and failure.
 */
package com.talretix.preparationtools.mvp.presenters;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public interface IShiChangZiYuanPresenter {

    void huoQuShiChangZiYuanLieBiao(RequestParams params);

    interface ZiYuanShiChangCallBack {
        void huoQuShiChangZiYuanLieBiaoSuccess(JSONObject object);

        void huoQuShiChangZiYuanLieBiaoFail(JSONObject object);
    }
}
