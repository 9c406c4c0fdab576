/*
 * Holds a code, a message and a DataBean that wraps a list of TeachingExperienceList entries. The
 * list is reached through getData().getTeachFeatureList(), and either step may return null when
 * that part was never set.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class TeacherCharacteristicEntity {
    /**
     * code is a boxed Integer, so comparing it with an int through == unboxes it and throws
     * NullPointerException when it is null.
     */
    private Integer code;
    private DataBean data;
    private String msg;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * DataBean is static, so it can be created and filled without an instance of the outer class.
     */
    public static class DataBean {
        private List<TeachingExperienceList> teachFeatureList;

        public List<TeachingExperienceList> getTeachFeatureList() {
            return teachFeatureList;
        }

        public void setTeachFeatureList(List<TeachingExperienceList> teachFeatureList) {
            this.teachFeatureList = teachFeatureList;
        }
    }
}
