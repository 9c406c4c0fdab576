/*
 * Holds three int settings, jingBiaoTongZhiSheZhi, xuanShangTongZhiSheZhi and ziYuanTongShiSheZhi,
 * each with a getter and setter.
 */
package com.talretix.preparationtools.entity;

public class NotifyDetailInfo {
    /**
     * Each is a primitive int that reads 0 when never set, so an absent value looks the same as an
     * explicit 0.
     */
    private int jingBiaoTongZhiSheZhi;
    private int xuanShangTongZhiSheZhi;
    private int ziYuanTongShiSheZhi;

    public int getJingBiaoTongZhiSheZhi() {
        return jingBiaoTongZhiSheZhi;
    }

    public void setJingBiaoTongZhiSheZhi(int jingBiaoTongZhiSheZhi) {
        this.jingBiaoTongZhiSheZhi = jingBiaoTongZhiSheZhi;
    }

    public int getXuanShangTongZhiSheZhi() {
        return xuanShangTongZhiSheZhi;
    }

    public void setXuanShangTongZhiSheZhi(int xuanShangTongZhiSheZhi) {
        this.xuanShangTongZhiSheZhi = xuanShangTongZhiSheZhi;
    }

    public int getZiYuanTongShiSheZhi() {
        return ziYuanTongShiSheZhi;
    }

    public void setZiYuanTongShiSheZhi(int ziYuanTongShiSheZhi) {
        this.ziYuanTongShiSheZhi = ziYuanTongShiSheZhi;
    }
}
