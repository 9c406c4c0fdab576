/*
 * Holds thirteen fields: strings such as ziYuanBiaoTi and shiChangZiYuanId, int fields such as
 * zanShu, and Integer or Double wrappers, each with a getter and setter. Whether a field can be
 * null depends on its declared type, not on the data.
 */
package com.talretix.preparationtools.entity;

/**
 * Implements Serializable without a serialVersionUID, so the runtime derives one from the field
 * layout. Changing any field breaks reading copies written before the change.
 */
public class PersonalArrairInfo implements java.io.Serializable {
    private String chuangJianShiJian;
    /**
     * A Double wrapper, so it is null when unset, and unboxing it into a double throws
     * NullPointerException.
     */
    private Double jiaGe;
    /**
     * nianJi and xueKe are Integer wrappers with the same null rule, while neighbouring fields
     * like pingLunShu are int and read 0 when unset.
     */
    private Integer nianJi;
    private int pingLunShu;
    private int xiaZaiShu;
    private Integer xueKe;
    /**
     * A string, so text comparison orders "10" before "9"; numeric order needs parsing.
     */
    private String year;
    private int zanShu;
    private String ziYuanBiaoTi;
    private int ziYuanLeiXing;
    private String ziYuanTuPian;
    /**
     * An int, so a record whose ziYuanShanChuBiaoZhi was never set reads 0.
     */
    private int ziYuanShanChuBiaoZhi;
    private String shiChangZiYuanId;

    public int getZiYuanShanChuBiaoZhi() {
        return ziYuanShanChuBiaoZhi;
    }

    public void setZiYuanShanChuBiaoZhi(int ziYuanShanChuBiaoZhi) {
        this.ziYuanShanChuBiaoZhi = ziYuanShanChuBiaoZhi;
    }

    public String getShiChangZiYuanId() {
        return shiChangZiYuanId;
    }

    public void setShiChangZiYuanId(String shiChangZiYuanId) {
        this.shiChangZiYuanId = shiChangZiYuanId;
    }

    public String getChuangJianShiJian() {
        return chuangJianShiJian;
    }

    public void setChuangJianShiJian(String chuangJianShiJian) {
        this.chuangJianShiJian = chuangJianShiJian;
    }

    public Double getJiaGe() {
        return jiaGe;
    }

    public void setJiaGe(Double jiaGe) {
        this.jiaGe = jiaGe;
    }

    public Integer getNianJi() {
        return nianJi;
    }

    public void setNianJi(Integer nianJi) {
        this.nianJi = nianJi;
    }

    public int getPingLunShu() {
        return pingLunShu;
    }

    public void setPingLunShu(int pingLunShu) {
        this.pingLunShu = pingLunShu;
    }

    public int getXiaZaiShu() {
        return xiaZaiShu;
    }

    public void setXiaZaiShu(int xiaZaiShu) {
        this.xiaZaiShu = xiaZaiShu;
    }

    public Integer getXueKe() {
        return xueKe;
    }

    public void setXueKe(Integer xueKe) {
        this.xueKe = xueKe;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public int getZanShu() {
        return zanShu;
    }

    public void setZanShu(int zanShu) {
        this.zanShu = zanShu;
    }

    public String getZiYuanBiaoTi() {
        return ziYuanBiaoTi;
    }

    public void setZiYuanBiaoTi(String ziYuanBiaoTi) {
        this.ziYuanBiaoTi = ziYuanBiaoTi;
    }

    public int getZiYuanLeiXing() {
        return ziYuanLeiXing;
    }

    public void setZiYuanLeiXing(int ziYuanLeiXing) {
        this.ziYuanLeiXing = ziYuanLeiXing;
    }

    public String getZiYuanTuPian() {
        return ziYuanTuPian;
    }

    public void setZiYuanTuPian(String ziYuanTuPian) {
        this.ziYuanTuPian = ziYuanTuPian;
    }
}
