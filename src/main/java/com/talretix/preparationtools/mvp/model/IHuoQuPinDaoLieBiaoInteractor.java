/*
 * A single request: huoQuPinDaoLieBiao sends caller-built RequestParams and reports through
 * HuoQuPinDaoLieBiaoCallBack.
 */
package com.talretix.preparationtools.mvp.model;

import com.loopj.android.http.RequestParams;
import com.talretix.preparationtools.mvp.presenters.IHuoQuPinDaoLieBiaoPresenter;

public interface IHuoQuPinDaoLieBiaoInteractor {
    void huoQuPinDaoLieBiao(RequestParams params, IHuoQuPinDaoLieBiaoPresenter.HuoQuPinDaoLieBiaoCallBack callBack);
}
