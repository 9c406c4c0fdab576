/*
 * The yanZhengToken and huoQuShiChangZiYuan steps each report success with a parsed BaseEntity or
 * failure with cube's FailData. yiYueDuFaSongDeZiYuan carries no payload.
 */
package com.talretix.preparationtools.interface_;

import com.talretix.preparationtools.entity.BaseEntity;

import in.srain.cube.request.FailData;

/**
 * Results of HuoQuAndOpenSendResInterractor, delivered to its presenter.
 */
public interface HuoQuAndOpenResPM {
    void yanZhengTokenSuccess(BaseEntity object);

    void yanZhengTokenfail(FailData object);

    void huoQuShiChangZiYuanSuccess(BaseEntity object);

    void huoQuShiChangZiYuanFail(FailData object);

    void yiYueDuFaSongDeZiYuan();
}
