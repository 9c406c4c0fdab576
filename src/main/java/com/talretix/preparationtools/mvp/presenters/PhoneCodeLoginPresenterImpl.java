/*
 * Runs phone-code login as two asynchronous requests through the shared OkhttpRequestManager
 * instance: one asks for a code for a phone number and image code, the other logs in with phone
 * and code. Each callback passes the response string unchanged to the matching success or failure
 * method of the constructor's listener.
 */
package com.talretix.preparationtools.mvp.presenters;

import android.content.Context;

import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.interface_.ReqCallBack;
import com.talretix.preparationtools.utils.OkhttpRequestManager;

import java.util.HashMap;

/**
 * desc：描述  手机验证码登录逻辑处理
 */
public class PhoneCodeLoginPresenterImpl implements PhoneCodeLoginPresenter {
    /**
     * Receives every outcome of both requests and is called without a null check, so it must be
     * non-null before any response arrives.
     */
    private PhoneCodeLoginPresenter.PhoneCodeLoginResult mPhoneCodeLoginResult;
    private Context mContext;
    public PhoneCodeLoginPresenterImpl(PhoneCodeLoginPresenter.PhoneCodeLoginResult phoneCodeLoginResult,Context context){
        mPhoneCodeLoginResult=phoneCodeLoginResult;
        this.mContext=context;
    }
    @Override
    public void getPhoneCode(String phone,String imageCode) {
        // Phone and image code go straight into the path, so phone 123 with image code ab appends
        // 123/beiApp/imageCode/ab to the base; type 0 sends no parameter map.
        OkhttpRequestManager  .getInstance(mContext).requestAsyn(APPFINAL.GET_PHONE_CODE+phone+"/beiApp/imageCode/"+imageCode, 0, null, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String string) {
                mPhoneCodeLoginResult.getPhoneCodeSuccess(string);
            }

            @Override
            public void onReqFailed(String string) {
                mPhoneCodeLoginResult.getPhoneCodeFail(string);
            }
        });
    }

    @Override
    public void phoneCodeLogin(String phone, String code) {
        // Product and from are fixed, so only phone and phoneCode change between calls; the map
        // goes out with type 1.
        HashMap<String, Object> mParms = new HashMap<String, Object>();
        mParms.put("phone", phone);
        mParms.put("product", "beiApp");
        mParms.put("phoneCode", code);
        mParms.put("from", "2");
        OkhttpRequestManager  .getInstance(mContext).requestAsyn(APPFINAL.PHONE_CODE_LOGIN, 1, mParms, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String string) {
                mPhoneCodeLoginResult.phoneCodeLoginSuccess(string);
            }

            @Override
            public void onReqFailed(String string) {
                mPhoneCodeLoginResult.phoneCodeLoginFail(string);
            }
        });
    }
}
