/*
 * Wraps a list of DataBean entries, each holding three grade strings: gradeIdErp, gradeIdWd and
 * gradeName. The class only stores the two ids side by side and does no lookup between them.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class ErpNianJiBean {
    /**
     * Null until set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Both ids are Strings, so comparing them needs equals, not ==.
         */
        private String gradeIdErp;
        private String gradeIdWd;
        private String gradeName;

        public String getGradeIdErp() {
            return gradeIdErp;
        }

        public void setGradeIdErp(String gradeIdErp) {
            this.gradeIdErp = gradeIdErp;
        }

        public String getGradeIdWd() {
            return gradeIdWd;
        }

        public void setGradeIdWd(String gradeIdWd) {
            this.gradeIdWd = gradeIdWd;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }
    }
}
