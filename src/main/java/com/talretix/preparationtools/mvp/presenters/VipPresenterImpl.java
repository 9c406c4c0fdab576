/*
 * Connects the membership list screen to VipInteractorImpl, which it creates itself. It passes
 * itself as the callback, so the OnVipCallback methods below are the only path back for results.
 * Unlike VipBuyPresenterImpl, it ends the loading state itself, so the view's result methods need
 * not do so.
 */
package com.talretix.preparationtools.mvp.presenters;

import com.talretix.preparationtools.entity.HuoQuHuiYuanLieBiaoResult;
import com.talretix.preparationtools.mvp.model.IVipInteractor;
import com.talretix.preparationtools.mvp.model.VipInteractorImpl;
import com.talretix.preparationtools.mvp.view.IVipView;

/**
 * Loads the user's channel memberships: the view's loading state is shown before the request and
 * ended before each result is relayed.
 */
public class VipPresenterImpl implements IVipPresenter, IVipPresenter.OnVipCallback {

    private IVipView mVipView;
    private IVipInteractor mVipInteractor;

    public VipPresenterImpl(IVipView vipView) {
        this.mVipView = vipView;
        mVipInteractor = new VipInteractorImpl();
    }

    @Override
    public void getVips() {
        mVipView.showLoading();
        mVipInteractor.getVips(this);
    }

    @Override
    public void onVipSuccess(HuoQuHuiYuanLieBiaoResult result) {
        // dismissLoading comes first in every outcome; placed after the view call, it would be
        // skipped if that view method threw, and loading would stay visible.
        mVipView.dismissLoading();
        mVipView.onVipSuccess(result);
    }

    @Override
    public void onVipEmpty() {
        mVipView.dismissLoading();
        mVipView.onVipEmpty();
    }

    @Override
    public void onVipError(String error) {
        mVipView.dismissLoading();
        mVipView.onVipError(error);
    }

    @Override
    public void onVipFailure(Throwable t) {
        mVipView.dismissLoading();
        mVipView.onVipFailure(t);
    }
}
