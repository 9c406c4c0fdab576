/*
 * Carries four String values of one list entry, each behind a plain getter and setter pair that
 * does no checking or conversion.
 */
package com.talretix.preparationtools.entity;

public class PraiseList {
    private String niCheng;
    private String touXiang;
    private String yongHuId;
    /**
     * zanShiJian is kept as a String, so whatever format it arrives in passes through unparsed and
     * is never compared or sorted here.
     */
    private String zanShiJian;

    public String getNiCheng() {
        return niCheng;
    }

    public void setNiCheng(String niCheng) {
        this.niCheng = niCheng;
    }

    public String getTouXiang() {
        return touXiang;
    }

    public void setTouXiang(String touXiang) {
        this.touXiang = touXiang;
    }

    public String getYongHuId() {
        return yongHuId;
    }

    public void setYongHuId(String yongHuId) {
        this.yongHuId = yongHuId;
    }

    public String getZanShiJian() {
        return zanShiJian;
    }

    public void setZanShiJian(String zanShiJian) {
        this.zanShiJian = zanShiJian;
    }
}
