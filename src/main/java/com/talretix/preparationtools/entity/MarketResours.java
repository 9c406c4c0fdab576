/*
 * Holds one resource record as a plain mutable bean. Each field is package-private and starts as
 * null, except zhiDingBiaoZhi, which starts at 0. Every field is read and written only through a
 * matching getter and setter that do no checks or conversion. Serializable lets instances go
 * through Java serialization. MyResc extends this class and redeclares several of these fields,
 * overriding their accessors so they use its own copies.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization runtime computes one from the class
 * structure. Adding, removing or renaming a field changes it, and bytes serialized before the
 * change can no longer be read back.
 */
public class MarketResours implements Serializable {


    /**
     * This field and the other Integer and Float fields are boxed, so a value never set reads back
     * as null rather than 0. A caller that unboxes one into an int or float then throws
     * NullPointerException.
     */
    Integer xiaZaiShu;//下载数
    Integer zanShu;//赞数
    String shiChangZiYuanId;//市场资源ID
    /**
     * getChuangJianShiJian and setChuangJianShiJian use this capitalized field, not the lowercase
     * chuangJianShiJian declared below, so the two hold separate values.
     */
    String ChuangJianShiJian;
    Float jiaGe;//价格
    Integer xueDuan;//学段
    Integer nianJi;
    Integer xueKe;
    /**
     * This is the only primitive field in the class, so it defaults to 0 and can never be null.
     */
    int zhiDingBiaoZhi;
    String beiZhuMing;//备注名
    String yongHuId;
    String miaoShu;
    String chuangJianShiJian;
    String chuangJianBiaoZhi;
    String ziYuanBiaoTi;
    String touXiang;
    String niCheng;
    Integer ziYuanLeiXing;
    Integer pingLunShu;
    Integer shenHeZhuangTai;
    Integer leiXing;

    Float pingJunPingFen;
    String ziYuanMiaoShu;
    String ziYuanTuPian;

    public String getZiYuanTuPian() {
        return ziYuanTuPian;
    }

    public void setZiYuanTuPian(String ziYuanTuPian) {
        this.ziYuanTuPian = ziYuanTuPian;
    }

    /**
     * MyResc overrides this pair, along with the accessors for xueDuan, nianJi, xueKe,
     * ziYuanLeiXing, ziYuanBiaoTi, miaoShu, chuangJianShiJian and zhiDingBiaoZhi. On a MyResc
     * these methods therefore bypass the fields declared here.
     */
    public Float getJiaGe() {
        return jiaGe;
    }

    public void setJiaGe(Float jiaGe) {
        this.jiaGe = jiaGe;
    }

    public Integer getXueDuan() {
        return xueDuan;
    }

    public void setXueDuan(Integer xueDuan) {
        this.xueDuan = xueDuan;
    }

    public Integer getNianJi() {
        return nianJi;
    }

    public void setNianJi(Integer nianJi) {
        this.nianJi = nianJi;
    }

    public Integer getXueKe() {
        return xueKe;
    }

    public void setXueKe(Integer xueKe) {
        this.xueKe = xueKe;
    }

    public String getChuangJianShiJian() {
        return ChuangJianShiJian;
    }

    public void setChuangJianShiJian(String chuangJianShiJian) {
        // The parameter hides the lowercase field of the same name, so the unqualified left-hand
        // side resolves to the capitalized field and the lowercase one is left untouched.
        ChuangJianShiJian = chuangJianShiJian;
    }

    public String getShiChangZiYuanId() {
        return shiChangZiYuanId;
    }

    public void setShiChangZiYuanId(String shiChangZiYuanId) {
        this.shiChangZiYuanId = shiChangZiYuanId;
    }

    public Integer getXiaZaiShu() {
        return xiaZaiShu;
    }

    public void setXiaZaiShu(Integer xiaZaiShu) {
        this.xiaZaiShu = xiaZaiShu;
    }

    public String getZiYuanMiaoShu() {
        return ziYuanMiaoShu;
    }

    public void setZiYuanMiaoShu(String ziYuanMiaoShu) {
        this.ziYuanMiaoShu = ziYuanMiaoShu;
    }

    public Integer getZanShu() {
        return zanShu;
    }

    public void setZanShu(Integer zanShu) {
        this.zanShu = zanShu;
    }

    public Integer getZiYuanLeiXing() {
        return ziYuanLeiXing;
    }

    public void setZiYuanLeiXing(Integer ziYuanLeiXing) {
        this.ziYuanLeiXing = ziYuanLeiXing;
    }

    public String getZiYuanBiaoTi() {
        return ziYuanBiaoTi;
    }

    public void setZiYuanBiaoTi(String ziYuanBiaoTi) {
        this.ziYuanBiaoTi = ziYuanBiaoTi;
    }

    public String getYongHuId() {
        return yongHuId;
    }

    public void setYongHuId(String yongHuId) {
        this.yongHuId = yongHuId;
    }

    public String getTouXiang() {
        return touXiang;
    }

    public void setTouXiang(String touXiang) {
        this.touXiang = touXiang;
    }

    public String getBeiZhuMing() {
        return beiZhuMing;
    }

    public void setBeiZhuMing(String beiZhuMing) {
        this.beiZhuMing = beiZhuMing;
    }

    public String getNiCheng() {
        return niCheng;
    }

    public void setNiCheng(String niCheng) {
        this.niCheng = niCheng;
    }

    public String getChuangJianBiaoZhi() {
        return chuangJianBiaoZhi;
    }

    public void setChuangJianBiaoZhi(String chuangJianBiaoZhi) {
        this.chuangJianBiaoZhi = chuangJianBiaoZhi;
    }

    public Integer getLeiXing() {
        return leiXing;
    }

    public void setLeiXing(Integer leiXing) {
        this.leiXing = leiXing;
    }

    public String getMiaoShu() {
        return miaoShu;
    }

    public void setMiaoShu(String miaoShu) {
        this.miaoShu = miaoShu;
    }

    public Integer getPingLunShu() {
        return pingLunShu;
    }

    public void setPingLunShu(Integer pingLunShu) {
        this.pingLunShu = pingLunShu;
    }

    public Integer getShenHeZhuangTai() {
        return shenHeZhuangTai;
    }

    public void setShenHeZhuangTai(Integer shenHeZhuangTai) {
        this.shenHeZhuangTai = shenHeZhuangTai;
    }

    public Float getPingJunPingFen() {
        return pingJunPingFen;
    }

    public void setPingJunPingFen(Float pingJunPingFen) {
        this.pingJunPingFen = pingJunPingFen;
    }

    /**
     * MyResc overrides this getter to return its own zhiDingBiaoZhi, so for a MyResc this method
     * and the field above can hold different values.
     */
    public int getZhiDingBiaoZhi() {
        return zhiDingBiaoZhi;
    }

    public void setZhiDingBiaoZhi(int zhiDingBiaoZhi) {
        this.zhiDingBiaoZhi = zhiDingBiaoZhi;
    }

}
