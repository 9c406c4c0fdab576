/*
 * Holds one ranked-list payload: a code, a count and a message, plus a list of RankingEntity rows.
 * Each row carries a resource id, title, picture, counters, classification numbers, a price and
 * flags. Both classes are plain property holders, and every getter returns exactly what its setter
 * stored. Nothing checks that count matches the list size or that any value falls in a range. Both
 * implement Serializable without declaring serialVersionUID, so adding or removing fields changes
 * the computed ID and stops older serialized forms from being read back.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;
import java.util.List;

public class RankingListEntity implements Serializable {
    private String code;
    /**
     * Boxed, so it stays null until set; it is stored on its own and is never recomputed from
     * list.size().
     */
    private Integer count;
    private String message;
    /**
     * Null until setList is called; the setter stores the caller's list reference, so later
     * changes to that list show through getList.
     */
    private List<RankingEntity> list;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<RankingEntity> getList() {
        return list;
    }

    public void setList(List<RankingEntity> list) {
        this.list = list;
    }

    /**
     * Non-static inner class: each row keeps a hidden reference to its enclosing RankingListEntity
     * and must be created through one, as in outer.new RankingEntity(); serializing a row
     * therefore also serializes that enclosing object and its whole list.
     */
    public class RankingEntity implements Serializable {

        private String shiChangZiYuanId;//  市场资源id
        private String ziYuanBiaoTi;    //   资源名称
        private String ziYuanTuPian;    //   资源图片
        /**
         * The Integer fields from here on default to null rather than 0, and code that unboxes one
         * of their getters into an int throws NullPointerException for any field not yet set.
         */
        private Integer zanShu;
        private Integer ziYuanTuPianWeiZhi;
        private Integer laiYuanBiaoZhi;
        private Integer xueDuan;
        private Integer nianJi;
        private Integer xueKe;
        private Integer ziYuanLeiXing;
        /**
         * Primitive float, so unlike the boxed fields around it, it defaults to 0.0f and has no
         * way to mark a missing value.
         */
        private float jiaGe;
        private Integer pingLunShu;
        private Integer xiaZaiShu;
        private Integer zhiDingBiaoZhi;
        private Integer ziYuanShanChuBiaoZhi;
        private Integer paiXuHao;
        private String ChuangJianShiJian;    // 创建时间

        public String getChuangJianShiJian() {
            return ChuangJianShiJian;
        }

        /**
         * The parameter differs from the capitalised field only in case, which Java treats as
         * distinct names, so the plain assignment writes the field without needing this.
         */
        public void setChuangJianShiJian(String chuangJianShiJian) {
            ChuangJianShiJian = chuangJianShiJian;
        }


        public String getZiYuanTuPian() {
            return ziYuanTuPian;
        }

        public void setZiYuanTuPian(String ziYuanTuPian) {
            this.ziYuanTuPian = ziYuanTuPian;
        }


        public String getShiChangZiYuanId() {
            return shiChangZiYuanId;
        }

        public void setShiChangZiYuanId(String shiChangZiYuanId) {
            this.shiChangZiYuanId = shiChangZiYuanId;
        }

        public String getZiYuanBiaoTi() {
            return ziYuanBiaoTi;
        }

        public void setZiYuanBiaoTi(String ziYuanBiaoTi) {
            this.ziYuanBiaoTi = ziYuanBiaoTi;
        }

        public Integer getZanShu() {
            return zanShu;
        }

        public void setZanShu(Integer zanShu) {
            this.zanShu = zanShu;
        }

        public Integer getLaiYuanBiaoZhi() {
            return laiYuanBiaoZhi;
        }

        public void setLaiYuanBiaoZhi(Integer laiYuanBiaoZhi) {
            this.laiYuanBiaoZhi = laiYuanBiaoZhi;
        }

        public Integer getXueDuan() {
            return xueDuan;
        }

        public void setXueDuan(Integer xueDuan) {
            this.xueDuan = xueDuan;
        }

        public float getJiaGe() {
            return jiaGe;
        }

        public void setJiaGe(float jiaGe) {
            this.jiaGe = jiaGe;
        }

        public Integer getPingLunShu() {
            return pingLunShu;
        }

        public void setPingLunShu(Integer pingLunShu) {
            this.pingLunShu = pingLunShu;
        }

        public Integer getXiaZaiShu() {
            return xiaZaiShu;
        }

        public void setXiaZaiShu(Integer xiaZaiShu) {
            this.xiaZaiShu = xiaZaiShu;
        }

        public Integer getNianJi() {
            return nianJi;
        }

        public void setNianJi(Integer nianJi) {
            this.nianJi = nianJi;
        }

        public Integer getZiYuanTuPianWeiZhi() {
            return ziYuanTuPianWeiZhi;
        }

        public void setZiYuanTuPianWeiZhi(Integer ziYuanTuPianWeiZhi) {
            this.ziYuanTuPianWeiZhi = ziYuanTuPianWeiZhi;
        }

        public Integer getZhiDingBiaoZhi() {
            return zhiDingBiaoZhi;
        }

        public void setZhiDingBiaoZhi(Integer zhiDingBiaoZhi) {
            this.zhiDingBiaoZhi = zhiDingBiaoZhi;
        }

        public Integer getZiYuanShanChuBiaoZhi() {
            return ziYuanShanChuBiaoZhi;
        }

        public void setZiYuanShanChuBiaoZhi(Integer ziYuanShanChuBiaoZhi) {
            this.ziYuanShanChuBiaoZhi = ziYuanShanChuBiaoZhi;
        }

        public Integer getXueKe() {
            return xueKe;
        }

        public void setXueKe(Integer xueKe) {
            this.xueKe = xueKe;
        }

        public Integer getZiYuanLeiXing() {
            return ziYuanLeiXing;
        }

        public void setZiYuanLeiXing(Integer ziYuanLeiXing) {
            this.ziYuanLeiXing = ziYuanLeiXing;
        }

        public Integer getPaiXuHao() {
            return paiXuHao;
        }

        public void setPaiXuHao(Integer paiXuHao) {
            this.paiXuHao = paiXuHao;
        }

    }
}
