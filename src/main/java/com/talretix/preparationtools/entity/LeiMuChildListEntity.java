/*
 * Holds the fields of one list item as private values, each with a getter and a setter and no
 * other behaviour. Every field is a primitive number or a String, so an unset number reads 0 and
 * an unset string reads null. Implements Serializable, so items can be written and restored with
 * Java serialization.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

public class LeiMuChildListEntity implements Serializable {
    private int xiaZaiShu;
    private String shiChangZiYuanId;
    /**
     * The only double field, so a fractional value is kept exactly as passed to setJiaGe.
     */
    private  double jiaGe;
    private int xueKe;
    private int pingLunShu;
    private int  zhiDingBiaoZhi;
    private int xueDuan;
    private String ziYuanBiaoTi;
    private int ziYuanLeiXing;
    private String  ziYuanTuPian;
    private int ziYuanTuPianWeiZhi;
    /**
     * The only field whose name starts with a capital letter; its accessors are still named
     * getChuangJianShiJian and setChuangJianShiJian, so callers using the methods see the usual
     * lowerCamel property name.
     */
    private String ChuangJianShiJian;
    private int zanShu;
    /**
     * Plain int with no range check; it reads 0 until setZiYuanShanChuBiaoZhi is called.
     */
    private int ziYuanShanChuBiaoZhi;
    private int nianJi;

    public int getZanShu() {
        return zanShu;
    }

    public void setZanShu(int zanShu) {
        this.zanShu = zanShu;
    }

    public int getXueDuan() {
        return xueDuan;
    }

    public void setXueDuan(int xueDuan) {
        this.xueDuan = xueDuan;
    }

    public double getJiaGe() {
        return jiaGe;
    }

    public void setJiaGe(double jiaGe) {
        this.jiaGe = jiaGe;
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

    public String getChuangJianShiJian() {
        return ChuangJianShiJian;
    }

    /**
     * The parameter starts lowercase and the field uppercase, so the names differ and the bare
     * assignment reaches the field without this.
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

    public int getNianJi() {
        return nianJi;
    }

    public void setNianJi(int nianJi) {
        this.nianJi = nianJi;
    }

    public int getZiYuanTuPianWeiZhi() {
        return ziYuanTuPianWeiZhi;
    }

    public void setZiYuanTuPianWeiZhi(int ziYuanTuPianWeiZhi) {
        this.ziYuanTuPianWeiZhi = ziYuanTuPianWeiZhi;
    }

    public int getZhiDingBiaoZhi() {
        return zhiDingBiaoZhi;
    }

    public void setZhiDingBiaoZhi(int zhiDingBiaoZhi) {
        this.zhiDingBiaoZhi = zhiDingBiaoZhi;
    }

    public int getZiYuanShanChuBiaoZhi() {
        return ziYuanShanChuBiaoZhi;
    }

    public void setZiYuanShanChuBiaoZhi(int ziYuanShanChuBiaoZhi) {
        this.ziYuanShanChuBiaoZhi = ziYuanShanChuBiaoZhi;
    }

    public int getXueKe() {
        return xueKe;
    }

    public void setXueKe(int xueKe) {
        this.xueKe = xueKe;
    }

    public int getZiYuanLeiXing() {
        return ziYuanLeiXing;
    }

    public void setZiYuanLeiXing(int ziYuanLeiXing) {
        this.ziYuanLeiXing = ziYuanLeiXing;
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

}
