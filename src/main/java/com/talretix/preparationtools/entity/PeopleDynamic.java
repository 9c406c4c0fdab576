/*
 * Holds two strings, chuangJianShiJian and ziYuanBiaoTi. Each is null until set and is returned
 * exactly as stored, with no parsing or formatting.
 */
package com.talretix.preparationtools.entity;

public class PeopleDynamic {
    private String chuangJianShiJian;
    private String ziYuanBiaoTi;

    public String getChuangJianShiJian() {
        return chuangJianShiJian;
    }

    public void setChuangJianShiJian(String chuangJianShiJian) {
        this.chuangJianShiJian = chuangJianShiJian;
    }

    public String getZiYuanBiaoTi() {
        return ziYuanBiaoTi;
    }

    public void setZiYuanBiaoTi(String ziYuanBiaoTi) {
        this.ziYuanBiaoTi = ziYuanBiaoTi;
    }
}
