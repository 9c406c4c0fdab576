package com.talretix.preparationtools.mvp.model;

import com.talretix.preparationtools.mvp.presenters.IVipQrcodePresenter;

/**
 * Requests behind the scanned membership codes (channel member and the older member code) and the
 * parent/student lookup; each reports to the presenter's callback.
 */
public interface IVipQrcodeInteractor {

    void vipViaQrcode(String ruankoUseridScanning, String weChatCode, IVipQrcodePresenter.OnVipQrcodeCallback callback);

    void vipViaQrcodeOld(String ruankoUseridScanning, String weChatCode, IVipQrcodePresenter.OnVipQrcodeCallback callback);

    void parentAndStudentInfo(String uuidErp, int page, IVipQrcodePresenter.OnVipQrcodeCallback callback);
}
