/*
 * Adds one String value to BaseEntity. Because it is text rather than a number, callers must
 * compare it as a String, with equals.
 */
package com.talretix.preparationtools.entity;

public class ShiFouYongYouQunHeHaoYouResult extends BaseEntity {
    private String yongYouBiaoZhi;

    public String getYongYouBiaoZhi() {
        return yongYouBiaoZhi;
    }

    public void setYongYouBiaoZhi(String yongYouBiaoZhi) {
        this.yongYouBiaoZhi = yongYouBiaoZhi;
    }
}
