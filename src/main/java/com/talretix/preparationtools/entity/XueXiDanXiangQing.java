/*
 * Holds one detail record: Strings, a BiaoQianInfo list, a MuLuInfo list and several numeric
 * fields, each reached through a getter and setter pair.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class XueXiDanXiangQing {
    /**
     * Both lists are returned as the same reference the setter stored, so changes made through a
     * getter's result show in this object.
     */
    private List<BiaoQianInfo> biaoQian;
    private String biaoTi;
    private String chuangJianShiJian;
    /**
     * faSongRenShu, yueDuRenShu and shiFouXuYaoGengXin are primitive ints, so they read 0 when
     * never set and cannot hold null.
     */
    private int faSongRenShu;
    private String fengMian;
    private String laiYuan;
    /**
     * leiXing, nianJi, xueDuan and xueKe are boxed Integers, so they can be null; unboxing one
     * into an int while it is null throws NullPointerException.
     */
    private Integer leiXing;
    private String miaoShu;
    private Integer nianJi;
    private Integer xueDuan;
    private Integer xueKe;
    private int yueDuRenShu;
    private List<MuLuInfo> muLu;
    private String shiChangZiYuanId;
    /**
     * Kept as an int, and the setter stores any value it gets without limiting it to 0 or 1.
     */
    private int shiFouXuYaoGengXin;

    public List<BiaoQianInfo> getBiaoQian() {
        return biaoQian;
    }

    public void setBiaoQian(List<BiaoQianInfo> biaoQian) {
        this.biaoQian = biaoQian;
    }

    public String getBiaoTi() {
        return biaoTi;
    }

    public void setBiaoTi(String biaoTi) {
        this.biaoTi = biaoTi;
    }

    public String getChuangJianShiJian() {
        return chuangJianShiJian;
    }

    public void setChuangJianShiJian(String chuangJianShiJian) {
        this.chuangJianShiJian = chuangJianShiJian;
    }

    public int getFaSongRenShu() {
        return faSongRenShu;
    }

    public void setFaSongRenShu(int faSongRenShu) {
        this.faSongRenShu = faSongRenShu;
    }

    public String getFengMian() {
        return fengMian;
    }

    public void setFengMian(String fengMian) {
        this.fengMian = fengMian;
    }

    public String getLaiYuan() {
        return laiYuan;
    }

    public void setLaiYuan(String laiYuan) {
        this.laiYuan = laiYuan;
    }

    /**
     * Returns null when leiXing was never set, so a caller that assigns the result to an int must
     * check for null first.
     */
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

    public Integer getNianJi() {
        return nianJi;
    }

    public void setNianJi(Integer nianJi) {
        this.nianJi = nianJi;
    }

    public Integer getXueDuan() {
        return xueDuan;
    }

    public void setXueDuan(Integer xueDuan) {
        this.xueDuan = xueDuan;
    }

    public Integer getXueKe() {
        return xueKe;
    }

    public void setXueKe(Integer xueKe) {
        this.xueKe = xueKe;
    }

    public int getYueDuRenShu() {
        return yueDuRenShu;
    }

    public void setYueDuRenShu(int yueDuRenShu) {
        this.yueDuRenShu = yueDuRenShu;
    }

    public List<MuLuInfo> getMuLu() {
        return muLu;
    }

    public void setMuLu(List<MuLuInfo> muLu) {
        this.muLu = muLu;
    }

    public String getShiChangZiYuanId() {
        return shiChangZiYuanId;
    }

    public void setShiChangZiYuanId(String shiChangZiYuanId) {
        this.shiChangZiYuanId = shiChangZiYuanId;
    }

    public int getShiFouXuYaoGengXin() {
        return shiFouXuYaoGengXin;
    }

    public void setShiFouXuYaoGengXin(int shiFouXuYaoGengXin) {
        this.shiFouXuYaoGengXin = shiFouXuYaoGengXin;
    }
}
