/*
 * Declares the channel list request, which takes ready-made request parameters and answers through
 * a callback with the server's JSON.
 */
package com.talretix.preparationtools.mvp.presenters;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public interface IHuoQuPinDaoLieBiaoPresenter {

    void huoQuPinDaoLieBiao(RequestParams params);

    interface HuoQuPinDaoLieBiaoCallBack {
        void huoQuPinDaoLieBiaoSuccess(JSONObject object);

        void huoQuPinDaoLieBiaoFail(JSONObject object);
    }
}
