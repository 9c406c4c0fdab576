/*
 * Connects the purchase screen to the network layer. Each of the three requests shows loading and
 * then passes this presenter as the interactor's callback. Each callback method forwards straight
 * to the view method of the same name. No request is tracked, so results of overlapping requests
 * are forwarded one by one as they come back.
 */
package com.talretix.preparationtools.mvp.presenters;

import com.talretix.preparationtools.entity.HuiYuanXiangQingInfo;
import com.talretix.preparationtools.entity.YuEResult;
import com.talretix.preparationtools.mvp.model.IVipBuyInteractor;
import com.talretix.preparationtools.mvp.model.VipBuyInteractorImpl;
import com.talretix.preparationtools.mvp.view.IVipBuyView;

/**
 * Shows the view's loading state before each request and relays every result to the view as is;
 * the view's result methods end the loading state.
 */
public class VipBuyPresenterImpl implements IVipBuyPresenter, IVipBuyPresenter.OnVipBuyCallback {

    private IVipBuyView mVipBuyView;
    private IVipBuyInteractor mVipBuyInteractor;

    /**
     * Creates its own VipBuyInteractorImpl, so the view is the only dependency passed in.
     */
    public VipBuyPresenterImpl(IVipBuyView vipBuyView) {
        this.mVipBuyView = vipBuyView;
        mVipBuyInteractor = new VipBuyInteractorImpl();
    }

    @Override
    public void buyVip(String pinDaoId, Integer pinDaoGouMaiType) {
        mVipBuyView.showLoading();
        // Passing this makes the interactor report back to the OnVipBuyCallback methods of this
        // class.
        mVipBuyInteractor.buyVip(pinDaoId, pinDaoGouMaiType, this);
    }

    @Override
    public void vipDetail(String pinDaoId) {
        mVipBuyView.showLoading();
        mVipBuyInteractor.vipDetail(pinDaoId, this);
    }

    @Override
    public void checkYue(String yongHuId) {
        mVipBuyView.showLoading();
        mVipBuyInteractor.checkYue(yongHuId, this);
    }

    @Override
    public void onVipBuySuccess(String message) {
        mVipBuyView.onVipBuySuccess(message);
    }

    @Override
    public void onVipBuyError(String message) {
        mVipBuyView.onVipBuyError(message);
    }

    @Override
    public void onVipBuyFailure(Throwable error) {
        mVipBuyView.onVipBuyFailure(error);
    }

    /**
     * Detail has one more outcome than the other requests: onVipDetailEmpty, which carries no
     * data.
     */
    @Override
    public void onVipDetailSuccess(HuiYuanXiangQingInfo info) {
        mVipBuyView.onVipDetailSuccess(info);
    }

    @Override
    public void onVipDetailEmpty() {
        mVipBuyView.onVipDetailEmpty();
    }

    @Override
    public void onVipDetailError(String message) {
        mVipBuyView.onVipDetailError(message);
    }

    @Override
    public void onVipDetailFailure(Throwable error) {
        mVipBuyView.onVipDetailFailure(error);
    }

    /**
     * The balance check result arrives as a YuEResult and is handed over untouched.
     */
    @Override
    public void onCheckYueSuccess(YuEResult result) {
        mVipBuyView.onCheckYueSuccess(result);
    }

    @Override
    public void onCheckYueError(String message) {
        mVipBuyView.onCheckYueError(message);
    }

    @Override
    public void onCheckYueFailure(Throwable error) {
        mVipBuyView.onCheckYueFailure(error);
    }
}
