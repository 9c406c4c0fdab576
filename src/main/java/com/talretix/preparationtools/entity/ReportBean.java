/*
 * Pairs a report flag with its description; the only constructor takes both, so there is no
 * no-argument form, and each setter overwrites its own field without checking it against the
 * other.
 */
package com.talretix.preparationtools.entity;

public class ReportBean {

    private boolean isReport;//是否举报过
    private String reportString;//举报的描述
    public ReportBean(boolean isReport,String reportString){
        this.isReport=isReport;
        this.reportString=reportString;
    }
    
    public boolean isReport() {
        return isReport;
    }
    public void setReport(boolean isReport) {
        this.isReport = isReport;
    }
    public String getReportString() {
        return reportString;
    }
    public void setReportString(String reportString) {
        this.reportString = reportString;
    }
    
    

}
