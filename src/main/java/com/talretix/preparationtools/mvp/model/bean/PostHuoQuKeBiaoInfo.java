/*
 * Carries four strings as public fields, filled once through the constructor.
 */
package com.talretix.preparationtools.mvp.model.bean;

/**
 * 获取课表的请求体
 */
public class PostHuoQuKeBiaoInfo {
    public String ruankoUserName;   //用户名
    public String starTime;     //开始时间
    public String endTime;      //结束时间
    public String userType; //用户类型

    /**
     * Takes userType third and endTime fourth, which is not the field order, so arguments must
     * follow this signature.
     */
    public PostHuoQuKeBiaoInfo(String ruankoUserName, String starTime, String userType, String endTime) {
        this.ruankoUserName = ruankoUserName;
        this.starTime = starTime;
        this.userType = userType;
        this.endTime = endTime;
    }
}
