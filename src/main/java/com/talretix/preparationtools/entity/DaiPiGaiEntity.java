/*
 * Carries a shiJuanId, a studentId and a list of ShiTiListEntity items. Each item holds a shiTiId,
 * piYueNeiRong, a voice-time string, a sub list of SubListEntity and a shiFouYouZiTi flag. Both
 * classes are plain accessors with no logic, so values are kept exactly as set.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class DaiPiGaiEntity {

    private String shiJuanId;
    private List<ShiTiListEntity> shiTiList;
private String studentId;

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setShiJuanId(String shiJuanId) {
        this.shiJuanId = shiJuanId;
    }

    public void setShiTiList(List<ShiTiListEntity> shiTiList) {
        this.shiTiList = shiTiList;
    }

    public String getShiJuanId() {
        return shiJuanId;
    }

    public List<ShiTiListEntity> getShiTiList() {
        return shiTiList;
    }

    /**
     * Nested static class, so it can be created without an outer DaiPiGaiEntity instance. Every
     * field is a String or a list and stays null until its setter runs.
     */
    public static class ShiTiListEntity {

        private String shiTiId;
        private String piYueNeiRong;
        /**
         * Kept as a String rather than a number, so a caller that needs arithmetic on it must
         * parse it first.
         */
        private String shiTiPiYueYuYinShiJian;
        private List<SubListEntity> sub;
        /**
         * A String and not a boolean, so any text value is stored unchanged.
         */
        private String shiFouYouZiTi;

        public void setShiTiId(String shiTiId) {
            this.shiTiId = shiTiId;
        }

        public void setPiYueNeiRong(String piYueNeiRong) {
            this.piYueNeiRong = piYueNeiRong;
        }

        public String getShiTiId() {
            return shiTiId;
        }

        public String getPiYueNeiRong() {
            return piYueNeiRong;
        }

        public String getShiTiPiYueYuYinShiJian() {
            return shiTiPiYueYuYinShiJian;
        }

        public void setShiTiPiYueYuYinShiJian(String shiTiPiYueYuYinShiJian) {
            this.shiTiPiYueYuYinShiJian = shiTiPiYueYuYinShiJian;
        }

        public List<SubListEntity> getSub() {
            return sub;
        }

        public void setSub(List<SubListEntity> sub) {
            this.sub = sub;
        }

        public String getShiFouYouZiTi() {
            return shiFouYouZiTi;
        }

        public void setShiFouYouZiTi(String shiFouYouZiTi) {
            this.shiFouYouZiTi = shiFouYouZiTi;
        }

    }
}
