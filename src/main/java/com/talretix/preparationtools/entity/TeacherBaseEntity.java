/*
 * Wraps one TeacherInformationEntity together with an int code. data is null until set, so callers
 * must check it before reading profile values from it.
 */
package com.talretix.preparationtools.entity;

public class TeacherBaseEntity {
    private int code;
    private TeacherInformationEntity data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public TeacherInformationEntity getData() {
        return data;
    }

    public void setData(TeacherInformationEntity data) {
        this.data = data;
    }
}
