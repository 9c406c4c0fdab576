/*
 * Wraps a list of DataBean course entries, each with four Strings, two of them prices, and one
 * int. Values are stored and returned as given; nothing computes one from another.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class TeacherPaikeKeChengBean {
    /**
     * data is null until set and is returned by reference, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String courseHour;
        private String courseIdWd;
        private String courseName;
        /**
         * duration is a primitive int, so an unset value reads as 0, while the String fields read
         * as null when unset.
         */
        private int duration;
        /**
         * price and unitPrice are Strings, and nothing here derives one from the other or from
         * courseHour. Calculating with them needs parsing, and new BigDecimal(price), for example,
         * throws NumberFormatException on non-numeric text and NullPointerException on null.
         */
        private String price;
        private String unitPrice;

        public String getCourseHour() {
            return courseHour;
        }

        public void setCourseHour(String courseHour) {
            this.courseHour = courseHour;
        }

        public String getCourseIdWd() {
            return courseIdWd;
        }

        public void setCourseIdWd(String courseIdWd) {
            this.courseIdWd = courseIdWd;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }
    }
}
