/*
 * Callback pair for the own-detail request. It is a separate type from the nested HuoQuXiangQing
 * that the interactor actually accepts.
 */
package com.talretix.preparationtools.mvp.presenters;

import org.json.JSONObject;

/**
 * 获取学习单目录附件详情的回调：成功和失败都带回服务器返回的JSON。
 */
public interface HuoQuXiangQing {
    void IXueXiDanMuLuFuJianXiangQingSuccess(JSONObject jsonObject);

    void IXueXiDanMuLuFuJianXiangQingFail(JSONObject jsonObject);
}
