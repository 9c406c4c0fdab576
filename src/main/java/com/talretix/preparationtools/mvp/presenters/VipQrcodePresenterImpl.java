/*
 * Connects the membership-code screen to VipQrcodePresenterImpl's own interactor through nine
 * pass-through callbacks. They form three groups of success, transport failure and server error:
 * one for the new code, one for the older code and one for the parent/student lookup. Both fields
 * are final and set once in the constructor. Loading is shown at each request, but nothing in this
 * class ends it.
 */
package com.talretix.preparationtools.mvp.presenters;

import com.talretix.preparationtools.entity.ParentAndStudentInfo;
import com.talretix.preparationtools.entity.VipSuccessInfo;
import com.talretix.preparationtools.mvp.model.IVipQrcodeInteractor;
import com.talretix.preparationtools.mvp.model.VipQrcodeInteractorImpl;
import com.talretix.preparationtools.mvp.view.IVipQrcodeView;

/**
 * Membership by scanned code and the parent/student lookup: shows the view's waiting state, asks
 * the interactor and hands each outcome to the view's method of the same name.
 */
public class VipQrcodePresenterImpl implements IVipQrcodePresenter, IVipQrcodePresenter.OnVipQrcodeCallback {
    private final IVipQrcodeView view;
    private final IVipQrcodeInteractor interactor;

    public VipQrcodePresenterImpl(IVipQrcodeView view) {
        this.view = view;
        this.interactor = new VipQrcodeInteractorImpl();
    }

    /**
     * name and pager go to the interactor's uuidErp and page parameters as they are.
     */
    @Override
    public void parentAndStudentInfo(String name, int pager) {
        view.showLoading();
        interactor.parentAndStudentInfo(name, pager, this);
    }

    /**
     * scanResult fills ruankoUseridScanning and schoolId fills weChatCode in the interactor call,
     * so the argument order must be kept.
     */
    @Override
    public void vipViaQrcodeOld(String scanResult, String schoolId) {
        view.showLoading();
        interactor.vipViaQrcodeOld(scanResult, schoolId, this);
    }

    /**
     * Same pattern as the older code, sent through the interactor's vipViaQrcode instead.
     */
    @Override
    public void vipViaQrcode(String scanResult, String schoolId) {
        view.showLoading();
        interactor.vipViaQrcode(scanResult, schoolId, this);
    }

    @Override
    public void onVipCodeSuccessOld(VipSuccessInfo vipInfo) {
        view.onVipCodeSuccessOld(vipInfo);
    }

    @Override
    public void onVipCodeFailureOld(Throwable error) {
        view.onVipCodeFailureOld(error);
    }

    @Override
    public void onVipCodeErrorOld(String description) {
        view.onVipCodeErrorOld(description);
    }

    @Override
    public void onVipCodeSuccess(VipSuccessInfo vipInfo) {
        view.onVipCodeSuccess(vipInfo);
    }

    @Override
    public void onVipCodeFailure(Throwable error) {
        view.onVipCodeFailure(error);
    }

    @Override
    public void onVipCodeError(String description) {
        view.onVipCodeError(description);
    }

    /**
     * Only the nested ParentsInfo part of ParentAndStudentInfo reaches the view.
     */
    @Override
    public void onGetDataSuccess(ParentAndStudentInfo.ParentsInfo parentsInfo) {
        view.onGetDataSuccess(parentsInfo);
    }

    @Override
    public void onGetDataFailure(Throwable error) {
        view.onGetDataFailure(error);
    }

    @Override
    public void onGetDataError(String description) {
        view.onGetDataError(description);
    }
}
