/*
 * Wraps three Retrofit calls made after a QR scan and turns each reply into a success or error
 * call on a presenter callback. Each method builds an observable from RetrofitManager and applies
 * RxUtil's scheduler transformer. It then subscribes a BaseObserver whose success and onFail hooks
 * forward to the callback. The two membership calls differ only in which service method they hit
 * and which callback pair they report through. The third loads one page of parent and student
 * data.
 */
package com.talretix.preparationtools.mvp.model;

import com.talretix.preparationtools.entity.ParentAndStudentInfo;
import com.talretix.preparationtools.entity.VipSuccessInfo;
import com.talretix.preparationtools.mvp.presenters.IVipQrcodePresenter;
import com.talretix.preparationtools.net.BaseObserver;
import com.talretix.preparationtools.net.RxUtil;
import com.talretix.preparationtools.net.api.BaseResponseModel;
import com.talretix.preparationtools.net.api.RetrofitManager;

public class VipQrcodeInteractorImpl implements IVipQrcodeInteractor {
    private static final String TAG = "VipQrcodeInteractorImpl";

    @Override
    public void vipViaQrcode(String ruankoUseridScanning, String weChatCode, final IVipQrcodePresenter
            .OnVipQrcodeCallback callback) {

        // This response is untyped, so its three membership fields are copied by hand into a
        // VipSuccessInfo before it is handed to the presenter.
        RetrofitManager.beikeService().yongHuSaoMaChengWeiPinDaoHuiYuan(ruankoUseridScanning, weChatCode).compose
                (RxUtil.<BaseResponseModel>rxSchedulerHelper()).subscribe(new BaseObserver() {
            @Override
            public void success(BaseResponseModel responseModel) {
                VipSuccessInfo vipSuccessInfo = new VipSuccessInfo();

                vipSuccessInfo.setHuiYuanMingCheng(responseModel.huiYuanMingCheng);
                vipSuccessInfo.setPinDaoMingCheng(responseModel.pinDaoMingCheng);
                vipSuccessInfo.setHuiYuanQiXian(responseModel.huiYuanQiXian);
                callback.onVipCodeSuccess(vipSuccessInfo);
            }

            @Override
            public void onFail(String errorMsg) {
                callback.onVipCodeError(errorMsg);
            }
        });

    }

    @Override
    public void vipViaQrcodeOld(String ruankoUseridScanning, String weChatCode, final IVipQrcodePresenter
            .OnVipQrcodeCallback callback) {

        // Same flow as vipViaQrcode, but it hits yongHuSaoMaChengWeiHuiYuan and reports through
        // the ...Old callback pair, so the presenter can tell the two results apart.
        RetrofitManager.beikeService().yongHuSaoMaChengWeiHuiYuan(ruankoUseridScanning, weChatCode).compose(RxUtil
                .<BaseResponseModel>rxSchedulerHelper()).subscribe(new BaseObserver() {
            @Override
            public void success(BaseResponseModel responseModel) {
                VipSuccessInfo vipSuccessInfo = new VipSuccessInfo();

                vipSuccessInfo.setHuiYuanMingCheng(responseModel.huiYuanMingCheng);
                vipSuccessInfo.setPinDaoMingCheng(responseModel.pinDaoMingCheng);
                vipSuccessInfo.setHuiYuanQiXian(responseModel.huiYuanQiXian);
                callback.onVipCodeSuccessOld(vipSuccessInfo);
            }

            @Override
            public void onFail(String errorMsg) {
                callback.onVipCodeErrorOld(errorMsg);
            }
        });

    }

    @Override
    public void parentAndStudentInfo(String uuidErp, int page, final IVipQrcodePresenter.OnVipQrcodeCallback
            callback) {

        // Unlike the two calls above, this response is typed as ParentAndStudentInfo.ParentsInfo,
        // so its data field is passed on as it is, with no copying.
        RetrofitManager.wdService().sweepPageV2(uuidErp, page).compose(RxUtil.<BaseResponseModel<ParentAndStudentInfo
                .ParentsInfo>>rxSchedulerHelper()).subscribe(new BaseObserver<ParentAndStudentInfo.ParentsInfo>() {
            @Override
            public void success(BaseResponseModel<ParentAndStudentInfo.ParentsInfo> responseMode1) {
                callback.onGetDataSuccess(responseMode1.data);
            }

            @Override
            public void onFail(String errorMsg) {
                callback.onGetDataError(errorMsg);
            }
        });
    }
}
