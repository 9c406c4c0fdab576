/*
 * Holds two String values, each written through its own setter; both stay null until set.
 */
package com.talretix.preparationtools.entity;

public class XuanShang {
    private String jingBiaoRenShuLiang;
    private String pingJunJiaGe;

    public void setJingBiaoRenShuLiang(String jingBiaoRenShuLiang) {
        this.jingBiaoRenShuLiang = jingBiaoRenShuLiang;
    }

    public void setPingJunJiaGe(String pingJunJiaGe) {
        this.pingJunJiaGe = pingJunJiaGe;
    }
}
