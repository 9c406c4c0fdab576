package com.talretix.preparationtools.entity;

import java.util.List;

/**
 * Describes one entry of the list held by ResourceDetailResult. It mixes Strings, boxed Integers,
 * one primitive int and two nested lists, of BiaoQianInfo and of VideoUrl objects. Every field has
 * a plain getter and setter. Nothing is validated, converted or copied, so a getter returns
 * exactly the value or reference its setter stored.
 */
public class ResourceDetailListInfo {
    private String biaoTi;
    private String chuangJianShiJian;
    /**
     * faSongRenShu is a boxed Integer while liuLanRenShu below is a primitive int. An unset
     * faSongRenShu reads as null, but an unset liuLanRenShu reads as 0. Unboxing faSongRenShu into
     * an int throws NullPointerException when it is null.
     */
    private Integer faSongRenShu;
    /**
     * leiXing, nianJi, xueDuan and xueKe are boxed Integers as well, so any of them may be null
     * and each must be checked before it is compared with an int.
     */
    private Integer leiXing;
    private int liuLanRenShu;
    private String miaoShu;
    private Integer nianJi;
    /**
     * Both list fields stay null until set. The getters return the stored list itself, so adding
     * to or removing from the returned list changes this object.
     */
    private List<BiaoQianInfo> suoShuBiaoQianList;
    private List<VideoUrl> url;
    private String woDeZiYuanId;
    private Integer xueDuan;
    private Integer xueKe;
    /**
     * zhiShiDianMingChengs is held as a single String; nothing here splits it into parts.
     */
    private String zhiShiDianMingChengs;
    private String ziYuanLaiYuan;
    private String ziYuanTuPian;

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

    public Integer getFaSongRenShu() {
        return faSongRenShu;
    }

    public void setFaSongRenShu(Integer faSongRenShu) {
        this.faSongRenShu = faSongRenShu;
    }

    public Integer getLeiXing() {
        return leiXing;
    }

    public void setLeiXing(Integer leiXing) {
        this.leiXing = leiXing;
    }

    public int getLiuLanRenShu() {
        return liuLanRenShu;
    }

    public void setLiuLanRenShu(int liuLanRenShu) {
        this.liuLanRenShu = liuLanRenShu;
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

    public List<BiaoQianInfo> getSuoShuBiaoQianList() {
        return suoShuBiaoQianList;
    }

    public void setSuoShuBiaoQianList(List<BiaoQianInfo> suoShuBiaoQianList) {
        this.suoShuBiaoQianList = suoShuBiaoQianList;
    }

    public List<VideoUrl> getUrl() {
        return url;
    }

    public void setUrl(List<VideoUrl> url) {
        this.url = url;
    }

    public String getWoDeZiYuanId() {
        return woDeZiYuanId;
    }

    public void setWoDeZiYuanId(String woDeZiYuanId) {
        this.woDeZiYuanId = woDeZiYuanId;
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

    public String getZhiShiDianMingChengs() {
        return zhiShiDianMingChengs;
    }

    public void setZhiShiDianMingChengs(String zhiShiDianMingChengs) {
        this.zhiShiDianMingChengs = zhiShiDianMingChengs;
    }

    public String getZiYuanLaiYuan() {
        return ziYuanLaiYuan;
    }

    public void setZiYuanLaiYuan(String ziYuanLaiYuan) {
        this.ziYuanLaiYuan = ziYuanLaiYuan;
    }

    public String getZiYuanTuPian() {
        return ziYuanTuPian;
    }

    public void setZiYuanTuPian(String ziYuanTuPian) {
        this.ziYuanTuPian = ziYuanTuPian;
    }
}
