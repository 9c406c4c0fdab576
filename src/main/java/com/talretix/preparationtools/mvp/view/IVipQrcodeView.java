/*
 * View contract for scanned-code membership with two activation paths, vipViaQrcode and
 * vipViaQrcodeOld. Each path has its own success, message-error and Throwable-failure callbacks. A
 * parent and student info request reports the same three kinds of outcome.
 */
package com.talretix.preparationtools.mvp.view;

import com.talretix.preparationtools.entity.ParentAndStudentInfo;
import com.talretix.preparationtools.entity.VipSuccessInfo;

/**
 * Membership activation by scanned code, and the parent/student info lookup.
 */
public interface IVipQrcodeView {
    void vipViaQrcode();

    void vipViaQrcodeOld();

    void showLoading();

    void onVipCodeSuccess(VipSuccessInfo info);

    void onVipCodeError(String message);

    void onVipCodeFailure(Throwable error);

    void onVipCodeSuccessOld(VipSuccessInfo info);

    void onVipCodeErrorOld(String message);

    void onVipCodeFailureOld(Throwable error);

    void parentAndStudentInfo();

    void onGetDataSuccess(ParentAndStudentInfo.ParentsInfo parentsInfo);

    void onGetDataError(String message);

    void onGetDataFailure(Throwable error);
}
