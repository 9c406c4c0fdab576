/*
 * Extends BaseInfo with keYongJinE, kept as a String, so no numeric parsing happens here.
 */
package com.talretix.preparationtools.entity;

public class YuEResult extends BaseInfo {
    private String keYongJinE;

    public String getKeYongJinE() {
        return keYongJinE;
    }

    public void setKeYongJinE(String keYongJinE) {
        this.keYongJinE = keYongJinE;
    }
}
