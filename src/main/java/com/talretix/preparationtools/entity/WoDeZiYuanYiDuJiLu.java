/*
 * Holds four String fields of one entry, each read and written through a getter and setter pair;
 * WoDeZiYuanYiDuJiLuResult keeps a list of these entries.
 */
package com.talretix.preparationtools.entity;

public class WoDeZiYuanYiDuJiLu {
    private String niCheng;
    private String touXiangUrl;
    private String yongHuId;
    /**
     * Every field, this one included, is a String, so this class does no parsing or format
     * checking.
     */
    private String yueDuShiJian;

    public String getNiCheng() {
        return niCheng;
    }

    public void setNiCheng(String niCheng) {
        this.niCheng = niCheng;
    }

    public String getTouXiangUrl() {
        return touXiangUrl;
    }

    public void setTouXiangUrl(String touXiangUrl) {
        this.touXiangUrl = touXiangUrl;
    }

    public String getYongHuId() {
        return yongHuId;
    }

    public void setYongHuId(String yongHuId) {
        this.yongHuId = yongHuId;
    }

    public String getYueDuShiJian() {
        return yueDuShiJian;
    }

    public void setYueDuShiJian(String yueDuShiJian) {
        this.yueDuShiJian = yueDuShiJian;
    }
}
