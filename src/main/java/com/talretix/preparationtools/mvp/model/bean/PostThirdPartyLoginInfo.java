/*
 * Carries eight public strings. The constructor sets seven and leaves appName null until
 * setAppName is called, and every other accessor only reads or writes one field.
 */
package com.talretix.preparationtools.mvp.model.bean;

/**
 * 第三方登录
 */
public class PostThirdPartyLoginInfo {

    public String loginFrom;
    public String appCode;
    public String appNameType;
    public String nickName;
    public String userImg;
    public String from;
    public String product;
    /**
     * Not a constructor parameter, so it stays null unless setAppName runs after construction.
     */
    public String appName;

    /**
     * Stores all seven arguments as given, with no null or empty checks.
     */
    public PostThirdPartyLoginInfo(String loginFrom, String appCode, String appNameType, String nickName, String userImg, String from, String product) {
        this.loginFrom = loginFrom;
        this.appCode = appCode;
        this.appNameType = appNameType;
        this.nickName = nickName;
        this.userImg = userImg;
        this.from = from;
        this.product = product;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getLoginFrom() {
        return loginFrom;
    }

    public void setLoginFrom(String loginFrom) {
        this.loginFrom = loginFrom;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getAppNameType() {
        return appNameType;
    }

    public void setAppNameType(String appNameType) {
        this.appNameType = appNameType;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    /**
     * This pair, named getForm and setForm, is the accessor for the from field, and no getFrom
     * exists.
     */
    public String getForm() {
        return from;
    }

    public void setForm(String from) {
        this.from = from;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }
}
