/*
 * Declares a first load and a load-more of a channel's resource list by category. Each has its own
 * callback pair, so the first results can be told apart from later ones.
 */
package com.talretix.preparationtools.mvp.presenters;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public interface IChannel_DetailPresenter {

    /**
     * Takes the request parameters ready-made; this interface adds none of its own.
     */
    void huoQuPinDaoZiYuanLieBiaoYouLeiMu(RequestParams params);

    void loadMorePinDaoZiYuanLieBiaoYouLeiMu(RequestParams params);

    interface HuoQuPinDaoZiYuanLieBiao {
        void huoQuPinDaoZiYuanLieBiaoSuccess(JSONObject object);

        void huoQuPinDaoZiYuanLieBiaoFail(JSONObject object);
    }

    interface LoadMorePinDaoZiYuanLieBiao {
        void loadMorePinDaoZiYuanLieBiaoSuccess(JSONObject object);

        void loadMorePinDaoZiYuanLieBiaoFail(JSONObject object);
    }
}
