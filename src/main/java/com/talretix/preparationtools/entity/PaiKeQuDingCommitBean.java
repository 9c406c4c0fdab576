/*
 * Wraps a reply as an int code and a DataBean of four strings: batches, courseName, description
 * and url. Unlike PaiKeCommitBean it has no msg field, and every member is a plain field with a
 * getter and setter.
 */
package com.talretix.preparationtools.entity;

public class PaiKeQuDingCommitBean {
    private int code;
    private DataBean data;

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

    public static class DataBean {
        /**
         * A string, so any numeric use needs parsing first; null until set.
         */
        private String batches;
        private String courseName;
        private String description;
        /**
         * Stored and returned as given, with no check on its form.
         */
        private String url;

        public String getBatches() {
            return batches;
        }

        public void setBatches(String batches) {
            this.batches = batches;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
