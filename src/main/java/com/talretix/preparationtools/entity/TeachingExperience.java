/*
 * Wraps a list of Undergo entries in DataBean, under an int code and a message. The list is
 * reached through getData().getTeachingExperienceList(), and both steps may return null.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class TeachingExperience {
    /**
     * code is a primitive int here, so an unset code reads as 0, while TeacherCharacteristicEntity
     * holds its code as a nullable Integer.
     */
    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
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

    public static class DataBean {
        private List<Undergo> teachingExperienceList;

        public List<Undergo> getTeachingExperienceList() {
            return teachingExperienceList;
        }

        public void setTeachingExperienceList(List<Undergo> teachingExperienceList) {
            this.teachingExperienceList = teachingExperienceList;
        }
    }
}
