/*
 * Flat holder of one attachment's strings and three int fields, each with a plain getter and
 * setter. No value is checked or converted; strings read null and ints read 0 until set.
 */
package com.talretix.preparationtools.entity;

public class FuJianInfo {
    /**
     * Every id in this class is a String, so identity checks must use equals.
     */
    private String baiDuYunDocId;
    private String biaoTi;
    private String fuJianId;
    private String kaoLaZiYuanId;
    /**
     * Primitive int; the class places no range on it, so any value set is kept.
     */
    private int leiXing;
    /**
     * Held as an int, not a boolean; callers must compare it against numbers.
     */
    private int shiFouZipH5BiaoZhi;
    /**
     * Primitive int here, whereas HuoQuFaSongDeYueJuanZiYuan.ListEntity keeps the same name as a
     * nullable Integer; this one can never be null.
     */
    private int shiJuanDaTiZhuangTai;
    /**
     * Stored exactly as given; no dot is added or removed here.
     */
    private String tuoZhanMing;
    /**
     * A plain String; no URL parsing or validation happens here.
     */
    private String waiBuLianJieUrl;
    private String ziYuanLuJing;

    public String getBaiDuYunDocId() {
        return baiDuYunDocId;
    }

    public void setBaiDuYunDocId(String baiDuYunDocId) {
        this.baiDuYunDocId = baiDuYunDocId;
    }

    public String getBiaoTi() {
        return biaoTi;
    }

    public void setBiaoTi(String biaoTi) {
        this.biaoTi = biaoTi;
    }

    public String getFuJianId() {
        return fuJianId;
    }

    public void setFuJianId(String fuJianId) {
        this.fuJianId = fuJianId;
    }

    public String getKaoLaZiYuanId() {
        return kaoLaZiYuanId;
    }

    public void setKaoLaZiYuanId(String kaoLaZiYuanId) {
        this.kaoLaZiYuanId = kaoLaZiYuanId;
    }

    public int getLeiXing() {
        return leiXing;
    }

    public void setLeiXing(int leiXing) {
        this.leiXing = leiXing;
    }

    public int getShiFouZipH5BiaoZhi() {
        return shiFouZipH5BiaoZhi;
    }

    public void setShiFouZipH5BiaoZhi(int shiFouZipH5BiaoZhi) {
        this.shiFouZipH5BiaoZhi = shiFouZipH5BiaoZhi;
    }

    public int getShiJuanDaTiZhuangTai() {
        return shiJuanDaTiZhuangTai;
    }

    public void setShiJuanDaTiZhuangTai(int shiJuanDaTiZhuangTai) {
        this.shiJuanDaTiZhuangTai = shiJuanDaTiZhuangTai;
    }

    public String getTuoZhanMing() {
        return tuoZhanMing;
    }

    public void setTuoZhanMing(String tuoZhanMing) {
        this.tuoZhanMing = tuoZhanMing;
    }

    public String getWaiBuLianJieUrl() {
        return waiBuLianJieUrl;
    }

    public void setWaiBuLianJieUrl(String waiBuLianJieUrl) {
        this.waiBuLianJieUrl = waiBuLianJieUrl;
    }

    public String getZiYuanLuJing() {
        return ziYuanLuJing;
    }

    public void setZiYuanLuJing(String ziYuanLuJing) {
        this.ziYuanLuJing = ziYuanLuJing;
    }
}
