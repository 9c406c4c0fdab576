/*
 * getVips starts the membership load, whose outcomes map to success, empty, error-message and
 * Throwable-failure callbacks.
 */
package com.talretix.preparationtools.mvp.view;

import com.talretix.preparationtools.entity.HuoQuHuiYuanLieBiaoResult;

/**
 * The user's channel memberships.
 */
public interface IVipView {
    void getVips();

    void showLoading();

    void dismissLoading();

    void onVipSuccess(HuoQuHuiYuanLieBiaoResult result);

    void onVipEmpty();

    void onVipError(String error);

    void onVipFailure(Throwable t);
}
