package com.talretix.preparationtools.mvp.presenters;

import com.talretix.preparationtools.entity.HuiYuanXiangQingInfo;
import com.talretix.preparationtools.entity.YuEResult;

/**
 * Buying a channel membership: the purchase, the membership detail and the balance check.
 */
public interface IVipBuyPresenter {
    void buyVip(String pinDaoId, Integer pinDaoGouMaiType);

    void vipDetail(String pinDaoId);

    void checkYue(String yongHuId);

    /**
     * Success carries the result, Error the server's message, Failure the transport error.
     */
    interface OnVipBuyCallback {
        void onVipBuySuccess(String message);

        void onVipBuyError(String message);

        void onVipBuyFailure(Throwable error);

        void onVipDetailSuccess(HuiYuanXiangQingInfo info);

        void onVipDetailEmpty();

        void onVipDetailError(String message);

        void onVipDetailFailure(Throwable error);

        void onCheckYueSuccess(YuEResult result);

        void onCheckYueError(String message);

        void onCheckYueFailure(Throwable error);
    }
}
