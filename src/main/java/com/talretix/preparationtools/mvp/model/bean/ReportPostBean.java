/*
 * Holds three package-private strings set once by the constructor, with no accessors.
 */
package com.talretix.preparationtools.mvp.model.bean;

public class ReportPostBean {

    String qunHao;
    String yongHuId;
    String reportType;

    public ReportPostBean(String qunHao, String yongHuId, String reportType) {
        this.qunHao = qunHao;
        this.yongHuId = yongHuId;
        this.reportType = reportType;
    }
}
