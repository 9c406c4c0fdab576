/*
 * Wraps a list of DataBean entries, each with six String values and one Integer. All access goes
 * through plain getters and setters. No value is checked, trimmed or converted, so callers get
 * exactly what was stored.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class TeacherGuangGaoBean {
    /**
     * data is null until set and is returned by reference. Callers must check it for null before
     * iterating, and changes made to the returned list alter this object.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * DataBean is a static nested class, so instances can be created without an outer
     * TeacherGuangGaoBean.
     */
    public static class DataBean {
        /**
         * advertisingAddress and advertisingCover are plain Strings; nothing here checks that they
         * are well-formed addresses.
         */
        private String advertisingAddress;
        private String advertisingCover;
        /**
         * period is kept as text, so any parsing of it happens outside this class.
         */
        private String period;
        /**
         * subject is a boxed Integer, so it may be null. Unboxing it into an int, for example in a
         * switch, throws NullPointerException in that case.
         */
        private Integer subject;
        private String teacherIntroduction;
        private String teacherName;
        /**
         * The field is spelled titile and its accessors are getTitile and setTitile, so name-based
         * lookups must use that spelling.
         */
        private String titile;

        public String getAdvertisingAddress() {
            return advertisingAddress;
        }

        public void setAdvertisingAddress(String advertisingAddress) {
            this.advertisingAddress = advertisingAddress;
        }

        public String getAdvertisingCover() {
            return advertisingCover;
        }

        public void setAdvertisingCover(String advertisingCover) {
            this.advertisingCover = advertisingCover;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public Integer getSubject() {
            return subject;
        }

        public void setSubject(Integer subject) {
            this.subject = subject;
        }

        public String getTeacherIntroduction() {
            return teacherIntroduction;
        }

        public void setTeacherIntroduction(String teacherIntroduction) {
            this.teacherIntroduction = teacherIntroduction;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getTitile() {
            return titile;
        }

        public void setTitile(String titile) {
            this.titile = titile;
        }
    }
}
