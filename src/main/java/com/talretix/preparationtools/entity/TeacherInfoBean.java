/*
 * Mixes two styles of access. code and msg at the top level, and integralAll and isSchoolDirector
 * in DataBean, are public fields used directly. data, integral and integralLevelName are private
 * and go through accessors.
 */
package com.talretix.preparationtools.entity;

public class TeacherInfoBean {
    public int code;
    public String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        public String integralAll;
        /**
         * isSchoolDirector is a public field with the is prefix and no accessor method, so it is
         * read as a field, not through a method call.
         */
        public boolean isSchoolDirector;
        private String integral;
        private String integralLevelName;

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getIntegralLevelName() {
            return integralLevelName;
        }

        public void setIntegralLevelName(String integralLevelName) {
            this.integralLevelName = integralLevelName;
        }
    }
}
