/*
 * Declares a presenter for VIP activation from a scanned QR code, with old and current versions,
 * and for a paged parent and student lookup by name. OnVipQrcodeCallback reports each of the three
 * operations through a success method, a thrown-failure method and a described-error method.
 */
package com.talretix.preparationtools.mvp.presenters;

import com.talretix.preparationtools.entity.ParentAndStudentInfo;
import com.talretix.preparationtools.entity.VipSuccessInfo;

public interface IVipQrcodePresenter {

    void parentAndStudentInfo(String name, int pager);

    void vipViaQrcodeOld(String scanResult, String schoolId);
    void vipViaQrcode(String scanResult, String schoolId);

    interface OnVipQrcodeCallback {

        void onVipCodeSuccessOld(VipSuccessInfo vipInfo);

        void onVipCodeFailureOld(Throwable error);

        void onVipCodeErrorOld(String description);

        void onVipCodeSuccess(VipSuccessInfo vipInfo);

        void onVipCodeFailure(Throwable error);

        void onVipCodeError(String description);

        void onGetDataSuccess(ParentAndStudentInfo.ParentsInfo parentsInfo);

        void onGetDataFailure(Throwable error);

        void onGetDataError(String description);
    }
}
