/*
 * Holds a keYongJinE string and a list of XueShengXinXiBean entries, each a plain holder of seven
 * strings with getters and setters. Unlike several result classes here, it does not extend
 * BaseInfo, so it carries no code or message.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class HuoQuErpXueShengXinXiLieBiaoBean {
    /**
     * Kept as a String, not a number; turning it into one needs parsing, which throws
     * NumberFormatException on non-numeric text.
     */
    private String keYongJinE;
    /**
     * Null until setList runs.
     */
    private List<XueShengXinXiBean> list;

    public String getKeYongJinE() {
        return keYongJinE;
    }

    public void setKeYongJinE(String keYongJinE) {
        this.keYongJinE = keYongJinE;
    }

    public List<XueShengXinXiBean> getList() {
        return list;
    }

    public void setList(List<XueShengXinXiBean> list) {
        this.list = list;
    }

    public static class XueShengXinXiBean {
        /**
         * Also a String; this class does no arithmetic or rounding on it.
         */
        private String balance;
        private String corpCode;
        private String corpPhoneNum;
        private String schoolId;
        private String schoolName;
        /**
         * Every id here is a String, compared with equals.
         */
        private String studentId;
        private String studentName;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getCorpCode() {
            return corpCode;
        }

        public void setCorpCode(String corpCode) {
            this.corpCode = corpCode;
        }

        public String getCorpPhoneNum() {
            return corpPhoneNum;
        }

        public void setCorpPhoneNum(String corpPhoneNum) {
            this.corpPhoneNum = corpPhoneNum;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getStudentId() {
            return studentId;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }
    }
}
