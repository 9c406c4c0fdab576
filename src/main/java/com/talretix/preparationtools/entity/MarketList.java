package com.talretix.preparationtools.entity;

import java.io.Serializable;

public class MarketList implements Serializable {
    private String fenXiangUrl;
    private int huiYuanBiaoZhi;
    private String niCheng;
    private Integer nianJi;
    private float pingJunPingFen;
    private int pingLunShu;
    private String shiChangZiYuanId;
    private String shiFouHuoQuGuo;
    private String shiFouShiWoDeShiChangZiYuan;
    private Integer shiFouXuYaoGengXin;
    private String woDeZiYuanId;
    private Integer xueKe;
    private String yongHuId;
    private int zanShu;
    private String zhiShiDianMingChengs;
    private String ziYuanBiaoTi;
    private float ziYuanJiaGe;
    private Integer ziYuanLeiXing;
    private String ziYuanMiaoShu;
    private String ziYuanTuPian;

    public String getFenXiangUrl() {
        return fenXiangUrl;
    }

    public void setFenXiangUrl(String fenXiangUrl) {
        this.fenXiangUrl = fenXiangUrl;
    }

    public int getHuiYuanBiaoZhi() {
        return huiYuanBiaoZhi;
    }

    public void setHuiYuanBiaoZhi(int huiYuanBiaoZhi) {
        this.huiYuanBiaoZhi = huiYuanBiaoZhi;
    }

    public String getNiCheng() {
        return niCheng;
    }

    public void setNiCheng(String niCheng) {
        this.niCheng = niCheng;
    }

    public Integer getNianJi() {
        return nianJi;
    }

    public void setNianJi(Integer nianJi) {
        this.nianJi = nianJi;
    }

    public float getPingJunPingFen() {
        return pingJunPingFen;
    }

    public void setPingJunPingFen(float pingJunPingFen) {
        this.pingJunPingFen = pingJunPingFen;
    }

    public int getPingLunShu() {
        return pingLunShu;
    }

    public void setPingLunShu(int pingLunShu) {
        this.pingLunShu = pingLunShu;
    }

    public String getShiChangZiYuanId() {
        return shiChangZiYuanId;
    }

    public void setShiChangZiYuanId(String shiChangZiYuanId) {
        this.shiChangZiYuanId = shiChangZiYuanId;
    }

    public String getShiFouHuoQuGuo() {
        return shiFouHuoQuGuo;
    }

    public void setShiFouHuoQuGuo(String shiFouHuoQuGuo) {
        this.shiFouHuoQuGuo = shiFouHuoQuGuo;
    }

    public String getShiFouShiWoDeShiChangZiYuan() {
        return shiFouShiWoDeShiChangZiYuan;
    }

    public void setShiFouShiWoDeShiChangZiYuan(String shiFouShiWoDeShiChangZiYuan) {
        this.shiFouShiWoDeShiChangZiYuan = shiFouShiWoDeShiChangZiYuan;
    }

    public Integer getShiFouXuYaoGengXin() {
        return shiFouXuYaoGengXin;
    }

    public void setShiFouXuYaoGengXin(Integer shiFouXuYaoGengXin) {
        this.shiFouXuYaoGengXin = shiFouXuYaoGengXin;
    }

    public String getWoDeZiYuanId() {
        return woDeZiYuanId;
    }

    public void setWoDeZiYuanId(String woDeZiYuanId) {
        this.woDeZiYuanId = woDeZiYuanId;
    }

    public Integer getXueKe() {
        return xueKe;
    }

    public void setXueKe(Integer xueKe) {
        this.xueKe = xueKe;
    }

    public String getYongHuId() {
        return yongHuId;
    }

    public void setYongHuId(String yongHuId) {
        this.yongHuId = yongHuId;
    }

    public int getZanShu() {
        return zanShu;
    }

    public void setZanShu(int zanShu) {
        this.zanShu = zanShu;
    }

    public String getZhiShiDianMingChengs() {
        return zhiShiDianMingChengs;
    }

    public void setZhiShiDianMingChengs(String zhiShiDianMingChengs) {
        this.zhiShiDianMingChengs = zhiShiDianMingChengs;
    }

    public String getZiYuanBiaoTi() {
        return ziYuanBiaoTi;
    }

    public void setZiYuanBiaoTi(String ziYuanBiaoTi) {
        this.ziYuanBiaoTi = ziYuanBiaoTi;
    }

    public float getZiYuanJiaGe() {
        return ziYuanJiaGe;
    }

    public void setZiYuanJiaGe(float ziYuanJiaGe) {
        this.ziYuanJiaGe = ziYuanJiaGe;
    }

    public Integer getZiYuanLeiXing() {
        return ziYuanLeiXing;
    }

    public void setZiYuanLeiXing(Integer ziYuanLeiXing) {
        this.ziYuanLeiXing = ziYuanLeiXing;
    }

    public String getZiYuanMiaoShu() {
        return ziYuanMiaoShu;
    }

    public void setZiYuanMiaoShu(String ziYuanMiaoShu) {
        this.ziYuanMiaoShu = ziYuanMiaoShu;
    }

    public String getZiYuanTuPian() {
        return ziYuanTuPian;
    }

    public void setZiYuanTuPian(String ziYuanTuPian) {
        this.ziYuanTuPian = ziYuanTuPian;
    }
}
