/*
 * Holds one isTeacher flag as a string, not a boolean.
 */
package com.talretix.preparationtools.mvp.model.bean;

public class CheckIsTeacherBean {
    public String isTeacher;
}
