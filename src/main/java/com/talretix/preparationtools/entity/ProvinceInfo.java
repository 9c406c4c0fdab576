/*
 * Pairs a numeric id with a name. The id is a primitive long, so an unset one reads as 0, never
 * null.
 */
package com.talretix.preparationtools.entity;

public class ProvinceInfo {

    private long provinceID;
    private String province;

    public long getProvinceID() {
        return provinceID;
    }

    public void setProvinceID(long provinceID) {
        this.provinceID = provinceID;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
