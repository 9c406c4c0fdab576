/*
 * Holds a touXiang string and an int xinDongTaiBiaoZhi. The int reads 0 when never set, so an
 * absent value matches an explicit 0.
 */
package com.talretix.preparationtools.entity;

public class PengyouQuanInfo {
    private String touXiang;
    private int xinDongTaiBiaoZhi;

    public String getTouXiang() {
        return touXiang;
    }

    public void setTouXiang(String touXiang) {
        this.touXiang = touXiang;
    }

    public int getXinDongTaiBiaoZhi() {
        return xinDongTaiBiaoZhi;
    }

    public void setXinDongTaiBiaoZhi(int xinDongTaiBiaoZhi) {
        this.xinDongTaiBiaoZhi = xinDongTaiBiaoZhi;
    }
}
