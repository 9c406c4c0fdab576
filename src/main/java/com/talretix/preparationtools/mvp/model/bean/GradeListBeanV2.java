/*
 * Holds a grade id and its display text.
 */
package com.talretix.preparationtools.mvp.model.bean;

public class GradeListBeanV2{
    private String gradeTextValue;
    private String gradeId;

    /**
     * The accessor names make the bean property textValue, although the field is called
     * gradeTextValue.
     */
    public String getTextValue() {
        return gradeTextValue;
    }

    public void setTextValue(String gradeTextValue) {
        this.gradeTextValue = gradeTextValue;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

}
