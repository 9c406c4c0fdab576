/*
 * Adds three independent String fields with plain accessors to BaseInfo. None is derived from
 * another, and each stays null until its setter runs.
 */
package com.talretix.preparationtools.entity;

/**
 * 开通VIP会员成功后信息
 */
public class VipSuccessInfo extends BaseInfo {
    /**
     * Stored as plain text, so any formatting of these values is up to whoever sets them.
     */
    private String huiYuanMingCheng;//会员名称
    private String pinDaoMingCheng; //频道名称
    private String huiYuanQiXian; //会员有效期

    /* 设置和获取huiYuanMingCheng */
    public String getHuiYuanMingCheng() {
        return huiYuanMingCheng;
    }
    public void setHuiYuanMingCheng(String huiYuanMingCheng) {
        this.huiYuanMingCheng = huiYuanMingCheng;
    }
    /* 设置和获取pinDaoMingCheng */
    public String getPinDaoMingCheng() {
        return pinDaoMingCheng;
    }
    public void setPinDaoMingCheng(String pinDaoMingCheng) {
        this.pinDaoMingCheng = pinDaoMingCheng;
    }
    /* 设置和获取huiYuanQiXian */
    public String getHuiYuanQiXian() {
        return huiYuanQiXian;
    }
    public void setHuiYuanQiXian(String huiYuanQiXian) {
        this.huiYuanQiXian = huiYuanQiXian;
    }



}
