/*
 * Declares one request with four outcomes: a result, an empty answer, a server error message or a
 * transport failure.
 */
package com.talretix.preparationtools.mvp.presenters;

import com.talretix.preparationtools.entity.HuoQuHuiYuanLieBiaoResult;

/**
 * The current user's channel memberships.
 */
public interface IVipPresenter {
    void getVips();

    interface OnVipCallback {
        void onVipSuccess(HuoQuHuiYuanLieBiaoResult result);

        void onVipEmpty();

        void onVipError(String error);

        void onVipFailure(Throwable t);
    }
}
