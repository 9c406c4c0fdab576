package com.talretix.preparationtools.mvp.view;

import com.talretix.preparationtools.entity.BaseEntity;

import in.srain.cube.request.FailData;

/**
 * Screen opening a resource sent in a chat: token check and fetching of the sent resource.
 */
public interface HuoQuAndOpenSendResView {
    void yanZhengTokenSuccess(BaseEntity baseEntity);

    void yanZhengTokenfail(FailData failData);

    void huoQuShiChangZiYuanSuccess(BaseEntity baseEntity);

    void huoQuShiChangZiYuanFail(FailData failData);

    void yiYueDuFaSongDeZiYuan();
}
