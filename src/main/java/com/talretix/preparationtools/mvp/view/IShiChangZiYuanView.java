/*
 * Failure also receives a JSONObject here, not a cube FailData.
 */
package com.talretix.preparationtools.mvp.view;

import org.json.JSONObject;

/**
 * Market resource list.
 */
public interface IShiChangZiYuanView {
    void huoQuShiChangZiYuanLieBiaoSuccess(JSONObject jsonObject);

    void huoQuShiChangZiYuanLieBiaoFail(JSONObject jsonObject);
}
