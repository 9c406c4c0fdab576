/*
 * Carries a phone number and an image code as public strings.
 */
package com.talretix.preparationtools.mvp.model.bean;

public class GetPhoneCodeImageBean {
    public String phoneCode;// 登录电话号码
    public String imageCode;// 图形验证码
}
