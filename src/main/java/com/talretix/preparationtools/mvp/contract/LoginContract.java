package com.talretix.preparationtools.mvp.contract;

import com.talretix.preparationtools.base.IBaseView;
import com.talretix.preparationtools.base.IPresenter;
import com.talretix.preparationtools.mvp.model.bean.GetPhoneCodeImageBean;

import java.util.Map;

public interface LoginContract {

    interface View extends IBaseView {
        /**
         * 登录成功
         */
        void loginSuccess();

        /**
         * 登录失败
         * @param msg
         */
        void loginFail(String msg,int can_trial);

        /**
         * 账号被锁
         */
        void loginLock();

        /**
         * 登录错误次数过多被锁定
         */
        void loginErrorLock();

        /**
         * 获取手机验证码成功
         * @param codeImageBean
         */
        void getaPhoneCodeSuccess(GetPhoneCodeImageBean codeImageBean);

        /**
         * 获取手机验证码失败
         * @param msg
         */
        void geatPhoneCodeFail(String msg);

        /**
         * 登录环信账号
         */
        void loginHuanXin();

        /**
         * 手机号验证码登录成功
         * @param msg
         */
        void phoneCodeLogingSccess(String msg);

        /**
         * 手机号验证码登录失败
         * @param msg
         */
        void phoneCodeLogingFail(String msg);

        //绑定手机号
        void bindPhone(Map<String, String> params, int type);

        //跳转到绑定手机号界面
        void jumpBindPhoneActivity(String openId);
    }

    interface Presenter extends IPresenter<LoginContract.View>{
        /**
         * 拿到获取到的账号密码之后进行登录操作
         * @param userName
         * @param userPwd
         */
        void login(String userName, String userPwd,double latitude,double longitude);

        /**
         * 获取手机验证码
         * @param phoneNumber 手机号码
         * @param isRegister 是否注册
         */
        void getPhoneCode(String phoneNumber,String isRegister);

        /**
         * 手机验证码登录
         * @param phoneNumber
         * @param random
         */
        void phoneCodeLogin(String phoneNumber, String random);

        /**
         * 第三方登录
         * @param map
         * @param type
         */
        void loginForThird(Map<String, String> map, int type,double latitude,double longitude);


    }
}
