/*
 * Holds two strings, a joint exam name and a paper name, set and read through plain accessors that
 * do no checks.
 */
package com.talretix.preparationtools.mvp.model.bean;

public class FindDealJointExamPapeBean {
    private String jointExamName;
    private String paperName;

    public String getJointExamName() {
        return jointExamName;
    }

    public void setJointExamName(String jointExamName) {
        this.jointExamName = jointExamName;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }
}
