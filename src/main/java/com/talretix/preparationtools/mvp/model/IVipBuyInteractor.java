/*
 * Declares three requests: a purchase by channel and purchase type, the membership detail and a
 * balance check by user. All three report through the same OnVipBuyCallback, each to its own group
 * of methods.
 */
package com.talretix.preparationtools.mvp.model;

import com.talretix.preparationtools.mvp.presenters.IVipBuyPresenter;

/**
 * Requests behind buying a channel membership.
 */
public interface IVipBuyInteractor {
    void buyVip(String pinDaoId, Integer pinDaoGouMaiType, IVipBuyPresenter.OnVipBuyCallback callback);

    void vipDetail(String pinDaoId, IVipBuyPresenter.OnVipBuyCallback callback);

    void checkYue(String yongHuId, IVipBuyPresenter.OnVipBuyCallback callback);
}
