/*
 * Success and failure both receive the channel-list answer as a JSONObject.
 */
package com.talretix.preparationtools.mvp.view;

import org.json.JSONObject;

/**
 * Channel list.
 */
public interface IHuoQuPinDaoLieBiaoView {
    void huoQuPinDaoLieBiaoSuccess(JSONObject object);

    void huoQuPinDaoLieBiaoFail(JSONObject object);
}
