/*
 * Carries a list of ListEntity rows on top of the text code and message inherited from BaseInfo.
 * Each row is a flat holder of strings and numbers with one getter and setter per field and no
 * logic of its own. Callers read getList() and then the fields of each row; the list stays null
 * until setList is called.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class AllOrderEntity extends BaseInfo {
    /**
     * Null until set; code that loops over getList() must check for null first.
     */
    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * Mutable row; each setter stores the given value as is, with no copying or checks.
     */
    public static class ListEntity {
        /**
         * Primitive int: reads 0 when never set, so 0 cannot be told apart from a missing value.
         */
        private int biaoZhi;
        /**
         * Float rather than float, so a row may carry null here; unboxing it to float then throws
         * NullPointerException.
         */
        private Float chengJiaoJinE;
        /**
         * Kept as a String with no parsing or format check in this class.
         */
        private String chengJiaoShiJian;
        private String dingDanId;
        private String fenXiangUrl;
        /**
         * Boxed Float like chengJiaoJinE, so the same null rule applies.
         */
        private Float jiaGe;
        private String miaoShu;
        private String pinDaoFengMianUrl;
        private String pinDaoId;
        private String pinDaoMiaoShu;
        private String pinDaoMingCheng;
        /**
         * Boxed Integer: null when unset, unlike the primitive biaoZhi and xuanShangLeiXing, which
         * read 0.
         */
        private Integer shanChuBiaoZhi;
        private String shiChangZiYuanId;
        private String xuanShangBiaoTi;
        /**
         * Primitive int, defaulting to 0 when never set.
         */
        private int xuanShangLeiXing;
        private String xuanShangMiaoShu;
        private String ziYuanBiaoTi;
        /**
         * Boxed Integer that may be null; compare it with equals, or unbox it only after a null
         * check.
         */
        private Integer ziYuanLeiXing;
        private String ziYuanTuPianUrl;

        public int getBiaoZhi() {
            return biaoZhi;
        }

        public void setBiaoZhi(int biaoZhi) {
            this.biaoZhi = biaoZhi;
        }

        /**
         * Returns the boxed value, possibly null.
         */
        public Float getChengJiaoJinE() {
            return chengJiaoJinE;
        }

        public void setChengJiaoJinE(Float chengJiaoJinE) {
            this.chengJiaoJinE = chengJiaoJinE;
        }

        public String getChengJiaoShiJian() {
            return chengJiaoShiJian;
        }

        public void setChengJiaoShiJian(String chengJiaoShiJian) {
            this.chengJiaoShiJian = chengJiaoShiJian;
        }

        public String getDingDanId() {
            return dingDanId;
        }

        public void setDingDanId(String dingDanId) {
            this.dingDanId = dingDanId;
        }

        public String getFenXiangUrl() {
            return fenXiangUrl;
        }

        public void setFenXiangUrl(String fenXiangUrl) {
            this.fenXiangUrl = fenXiangUrl;
        }

        public Float getJiaGe() {
            return jiaGe;
        }

        public void setJiaGe(Float jiaGe) {
            this.jiaGe = jiaGe;
        }

        public String getMiaoShu() {
            return miaoShu;
        }

        public void setMiaoShu(String miaoShu) {
            this.miaoShu = miaoShu;
        }

        public String getPinDaoFengMianUrl() {
            return pinDaoFengMianUrl;
        }

        public void setPinDaoFengMianUrl(String pinDaoFengMianUrl) {
            this.pinDaoFengMianUrl = pinDaoFengMianUrl;
        }

        public String getPinDaoId() {
            return pinDaoId;
        }

        public void setPinDaoId(String pinDaoId) {
            this.pinDaoId = pinDaoId;
        }

        public String getPinDaoMiaoShu() {
            return pinDaoMiaoShu;
        }

        public void setPinDaoMiaoShu(String pinDaoMiaoShu) {
            this.pinDaoMiaoShu = pinDaoMiaoShu;
        }

        public String getPinDaoMingCheng() {
            return pinDaoMingCheng;
        }

        public void setPinDaoMingCheng(String pinDaoMingCheng) {
            this.pinDaoMingCheng = pinDaoMingCheng;
        }

        public Integer getShanChuBiaoZhi() {
            return shanChuBiaoZhi;
        }

        public void setShanChuBiaoZhi(Integer shanChuBiaoZhi) {
            this.shanChuBiaoZhi = shanChuBiaoZhi;
        }

        public String getShiChangZiYuanId() {
            return shiChangZiYuanId;
        }

        public void setShiChangZiYuanId(String shiChangZiYuanId) {
            this.shiChangZiYuanId = shiChangZiYuanId;
        }

        public String getXuanShangBiaoTi() {
            return xuanShangBiaoTi;
        }

        public void setXuanShangBiaoTi(String xuanShangBiaoTi) {
            this.xuanShangBiaoTi = xuanShangBiaoTi;
        }

        public int getXuanShangLeiXing() {
            return xuanShangLeiXing;
        }

        public void setXuanShangLeiXing(int xuanShangLeiXing) {
            this.xuanShangLeiXing = xuanShangLeiXing;
        }

        public String getXuanShangMiaoShu() {
            return xuanShangMiaoShu;
        }

        public void setXuanShangMiaoShu(String xuanShangMiaoShu) {
            this.xuanShangMiaoShu = xuanShangMiaoShu;
        }

        public String getZiYuanBiaoTi() {
            return ziYuanBiaoTi;
        }

        public void setZiYuanBiaoTi(String ziYuanBiaoTi) {
            this.ziYuanBiaoTi = ziYuanBiaoTi;
        }

        public Integer getZiYuanLeiXing() {
            return ziYuanLeiXing;
        }

        public void setZiYuanLeiXing(Integer ziYuanLeiXing) {
            this.ziYuanLeiXing = ziYuanLeiXing;
        }

        public String getZiYuanTuPianUrl() {
            return ziYuanTuPianUrl;
        }

        public void setZiYuanTuPianUrl(String ziYuanTuPianUrl) {
            this.ziYuanTuPianUrl = ziYuanTuPianUrl;
        }
    }
}
