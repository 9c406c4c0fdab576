/*
 * Carries a period and a subject as public code, id and text strings, with no methods or
 * validation.
 */
package com.talretix.preparationtools.entity;

//我绑定的学段学科
public class MyBindXueDuanXueKeBean {
    public String periodCode;
    public String periodId;
    public String periodText;
    public String subjectCode;
    public String subjectId;
    public String subjectText;
}
