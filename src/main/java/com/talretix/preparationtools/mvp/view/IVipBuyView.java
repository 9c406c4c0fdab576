/*
 * View contract for a membership purchase with three triggers: buyVip, vipDetail and checkYue. The
 * purchase and the detail lookup each report through success, empty, error-message and Throwable
 * callbacks. The balance check has no empty case. showLoading and dismissLoading are separate
 * hooks for the loading indicator.
 */
package com.talretix.preparationtools.mvp.view;

import com.talretix.preparationtools.entity.HuiYuanXiangQingInfo;
import com.talretix.preparationtools.entity.YuEResult;

/**
 * Buying a channel membership: membership detail, balance check and the purchase.
 */
public interface IVipBuyView {
    void buyVip();

    void vipDetail();

    void checkYue();

    void showLoading();

    void dismissLoading();

    void onVipBuySuccess(String message);

    void onVipBuyEmpty();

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
