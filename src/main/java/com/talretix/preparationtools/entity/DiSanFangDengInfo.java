/*
 * Extends LaoShiInfo and overrides its four getter and setter pairs. As a result, touXiang,
 * yongHuId, niCheng and leiXing are read and written through fields declared in this class.
 */
package com.talretix.preparationtools.entity;

import android.os.Parcel;

public class DiSanFangDengInfo extends LaoShiInfo {

    String touXiang;//头像
    String yongHuId;//用户id
    String niCheng;//昵称
    Integer leiXing;//类型
    /**
     * Passes the Parcel straight to LaoShiInfo. This constructor reads nothing from it itself, so
     * the four fields here get values only through the overriding setters.
     */
    protected DiSanFangDengInfo(Parcel in) {
        super(in);
    }

    @Override
    public String getTouXiang() {
        return touXiang;
    }

    @Override
    public void setTouXiang(String touXiang) {
        this.touXiang = touXiang;
    }

    @Override
    public String getYongHuId() {
        return yongHuId;
    }

    @Override
    public void setYongHuId(String yongHuId) {
        this.yongHuId = yongHuId;
    }

    @Override
    public String getNiCheng() {
        return niCheng;
    }

    @Override
    public void setNiCheng(String niCheng) {
        this.niCheng = niCheng;
    }

    @Override
    public Integer getLeiXing() {
        return leiXing;
    }

    @Override
    public void setLeiXing(Integer leiXing) {
        this.leiXing = leiXing;
    }
}
