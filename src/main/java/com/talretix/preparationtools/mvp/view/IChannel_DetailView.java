package com.talretix.preparationtools.mvp.view;

import org.json.JSONObject;

/**
 * Resource list of a channel category: first page and further pages.
 */
public interface IChannel_DetailView {
    void huoQuPinDaoZiYuanLieBiaoSuccess(JSONObject jsonObject);

    void huoQuPinDaoZiYuanLieBiaoFail(JSONObject jsonObject);

    void loadMorePinDaoZiYuanLieBiaoSuccess(JSONObject jsonObject);

    void loadMorePinDaoZiYuanLieBiaoFail(JSONObject jsonObject);
}
