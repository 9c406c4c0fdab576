/*
 * Four public strings, all set by the constructor.
 */
package com.talretix.preparationtools.mvp.model.bean;

/**
 * 手机验证码登录
 */
public class PostPhoneCodeLoginInfo {

    public String phone;
    public String product;

    /**
     * Arguments go in as phone, product, phoneCode, from. The fields phoneCode and from are
     * declared below but are assigned here.
     */
    public PostPhoneCodeLoginInfo(String phone, String product, String phoneCode, String from) {
        this.phone = phone;
        this.product = product;
        this.phoneCode = phoneCode;
        this.from = from;
    }

    public String phoneCode;
    public String from;
}
