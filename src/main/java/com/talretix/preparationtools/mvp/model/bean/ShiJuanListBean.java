/*
 * Holds one list row as a flat set of private fields, each paired with a getter that returns the
 * field and a setter that overwrites it, with no checks, conversions or derived values in between.
 * No field depends on another, so setters can be called in any order, and repeated calls keep only
 * the last value. Instances share no state and have no synchronization, so an object written on
 * one thread and read on another needs outside coordination.
 */
package com.talretix.preparationtools.mvp.model.bean;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every String and
 * the Integer field null, every int at 0 and the boolean false until a setter runs. Without equals
 * or hashCode, two rows holding the same values still count as different objects in collections.
 */
public class ShiJuanListBean  {

    private String viewId;
    /**
     * The int counters cannot hold null, so an unset count and a count of 0 read the same; a row
     * filled without hadReviewExerciseCount returns 0 from its getter.
     */
    private int hadReviewExerciseCount;
    private int myUnreviewExerciseCount;
    private int auditStatus;
    private String hideStu;
    /**
     * ids and id are separate fields with separate setters, and nothing here derives one from the
     * other or keeps them consistent.
     */
    private String ids;
    /**
     * myUnreview, allUnreview and hadReview are stored apart from myUnreviewExerciseCount and
     * hadReviewExerciseCount; setting one never changes the other, so readers must use the field
     * the writer actually filled.
     */
    private int myUnreview;
    private int allUnreview;
    private int hadReview;
    private String paperId;
    private String id;
    private String ziYuanBiaoTi;
    private String tuoZhanMing;
    private String fuZhiQuanXianBiaoZhi;
    private String chuangJianShiJian;
    private String xueKe;
    private String xueDuan;
    private String xiaZaiQuanXian;
    private String zuoDaRenLeiXing;
    private String zuoDaRenTouXiangUrl;
    private String ziYuanLaiYuan;
    private String miaoShu;
    private String nianJi;
    private String shiJuanZuoDaRenId;
    private int ziYuanLeiXing;
    private String shiJuanZuoDaRenName;
    private String shiJuanZuoDaShiJian;
    private String isKeBiaoResource;
    private String daYinQuanXianBiaoZhi;
    private String zhiDingBiaoZhi;
    /**
     * Unlike the neighbouring int fields this one is a boxed Integer, so it stays null when never
     * set, and assigning the getter's result to an int in that state throws NullPointerException.
     */
    private Integer shiJuanDaTiZhuangTai;
    /**
     * Declared int rather than boolean, so its accessor is getIsKeGuanTiAll and any int value, not
     * just two states, can be stored.
     */
    private int isKeGuanTiAll;
    /**
     * These score values are kept as text and nothing here parses them, so a caller comparing or
     * adding them must convert them first and handle null or non-numeric strings itself.
     */
    private String shiJuanKeGuanTiDeFen;
    private String shiJuanZongFen;
    private String shiJuanPiYueRenName;
    private String shiJuanPiYueShiJian;
    private String piYueRenTouXiangUrl;
    private String woDeZiYuanId;
    private String ziYuanTuPianUrl;
    private String zhangTai;
    private String jiaGe;
    private String answerId;
    private String ziYuanTuPianWeiZhi;
    /**
     * Under JavaBeans naming the accessor pair isChecBoxIsCheck/setChecBoxIsCheck describes a
     * property named checBoxIsCheck, while the field keeps the is prefix, so field-based and
     * accessor-based mapping see different names for the same value.
     */
    private boolean isChecBoxIsCheck;

    public String getViewId() {
        return viewId;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

    public int getHadReviewExerciseCount() {
        return hadReviewExerciseCount;
    }

    public void setHadReviewExerciseCount(int hadReviewExerciseCount) {
        this.hadReviewExerciseCount = hadReviewExerciseCount;
    }

    public int getMyUnreviewExerciseCount() {
        return myUnreviewExerciseCount;
    }

    public void setMyUnreviewExerciseCount(int myUnreviewExerciseCount) {
        this.myUnreviewExerciseCount = myUnreviewExerciseCount;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getHideStu() {
        return hideStu;
    }

    public void setHideStu(String hideStu) {
        this.hideStu = hideStu;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public int getMyUnreview() {
        return myUnreview;
    }

    public void setMyUnreview(int myUnreview) {
        this.myUnreview = myUnreview;
    }

    public int getAllUnreview() {
        return allUnreview;
    }

    public void setAllUnreview(int allUnreview) {
        this.allUnreview = allUnreview;
    }

    public int getHadReview() {
        return hadReview;
    }

    public void setHadReview(int hadReview) {
        this.hadReview = hadReview;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }



    public int getIsKeGuanTiAll() {
        return isKeGuanTiAll;
    }

    public void setIsKeGuanTiAll(int isKeGuanTiAll) {
        this.isKeGuanTiAll = isKeGuanTiAll;
    }

    public String getShiJuanPiYueShiJian() {
        return shiJuanPiYueShiJian;
    }

    public void setShiJuanPiYueShiJian(String shiJuanPiYueShiJian) {
        this.shiJuanPiYueShiJian = shiJuanPiYueShiJian;
    }

    public String getZiYuanTuPianUrl() {
        return ziYuanTuPianUrl;
    }

    public void setZiYuanTuPianUrl(String ziYuanTuPianUrl) {
        this.ziYuanTuPianUrl = ziYuanTuPianUrl;
    }

    public String getShiJuanPiYueRenName() {
        return shiJuanPiYueRenName;
    }

    public void setShiJuanPiYueRenName(String shiJuanPiYueRenName) {
        this.shiJuanPiYueRenName = shiJuanPiYueRenName;
    }


    public boolean isChecBoxIsCheck() {
        return isChecBoxIsCheck;
    }

    /**
     * The parameter name differs from the field, so the plain assignment needs no this qualifier;
     * renaming the parameter to isChecBoxIsCheck would shadow the field and make this line assign
     * the parameter to itself.
     */
    public void setChecBoxIsCheck(boolean checBoxIsCheck) {
        isChecBoxIsCheck = checBoxIsCheck;
    }

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public String getJiaGe() {
        return jiaGe;
    }

    public void setJiaGe(String jiaGe) {
        this.jiaGe = jiaGe;
    }

    /**
     * Returns the boxed value as stored, including null, rather than falling back to 0.
     */
    public Integer getShiJuanDaTiZhuangTai() {
        return shiJuanDaTiZhuangTai;
    }

    public void setShiJuanDaTiZhuangTai(Integer shiJuanDaTiZhuangTai) {
        this.shiJuanDaTiZhuangTai = shiJuanDaTiZhuangTai;
    }

    public String getZhangTai() {
        return zhangTai;
    }

    public void setZhangTai(String zhangTai) {
        this.zhangTai = zhangTai;
    }

    public String getPiYueRenTouXiangUrl() {
        return piYueRenTouXiangUrl;
    }

    public void setPiYueRenTouXiangUrl(String piYueRenTouXiangUrl) {
        this.piYueRenTouXiangUrl = piYueRenTouXiangUrl;
    }

    public String getDaYinQuanXianBiaoZhi() {
        return daYinQuanXianBiaoZhi;
    }

    public void setDaYinQuanXianBiaoZhi(String daYinQuanXianBiaoZhi) {
        this.daYinQuanXianBiaoZhi = daYinQuanXianBiaoZhi;
    }

    public String getZuoDaRenLeiXing() {
        return zuoDaRenLeiXing;
    }

    public void setZuoDaRenLeiXing(String zuoDaRenLeiXing) {
        this.zuoDaRenLeiXing = zuoDaRenLeiXing;
    }

    public String getZhiDingBiaoZhi() {
        return zhiDingBiaoZhi;
    }

    public void setZhiDingBiaoZhi(String zhiDingBiaoZhi) {
        this.zhiDingBiaoZhi = zhiDingBiaoZhi;
    }

    public String getXueKe() {
        return xueKe;
    }

    public void setXueKe(String xueKe) {
        this.xueKe = xueKe;
    }

    public String getChuangJianShiJian() {
        return chuangJianShiJian;
    }

    public void setChuangJianShiJian(String chuangJianShiJian) {
        this.chuangJianShiJian = chuangJianShiJian;
    }

    public int getZiYuanLeiXing() {
        return ziYuanLeiXing;
    }

    public void setZiYuanLeiXing(int ziYuanLeiXing) {
        this.ziYuanLeiXing = ziYuanLeiXing;
    }

    public String getFuZhiQuanXianBiaoZhi() {
        return fuZhiQuanXianBiaoZhi;
    }

    public void setFuZhiQuanXianBiaoZhi(String fuZhiQuanXianBiaoZhi) {
        this.fuZhiQuanXianBiaoZhi = fuZhiQuanXianBiaoZhi;
    }

    /**
     * isKeBiaoResource is a String, so its getter is get-prefixed, the JavaBeans property name
     * stays isKeBiaoResource, and any text, including null, passes through unchanged.
     */
    public String getIsKeBiaoResource() {
        return isKeBiaoResource;
    }

    public void setIsKeBiaoResource(String isKeBiaoResource) {
        this.isKeBiaoResource = isKeBiaoResource;
    }

    public String getShiJuanKeGuanTiDeFen() {
        return shiJuanKeGuanTiDeFen;
    }

    public void setShiJuanKeGuanTiDeFen(String shiJuanKeGuanTiDeFen) {
        this.shiJuanKeGuanTiDeFen = shiJuanKeGuanTiDeFen;
    }

    public String getZiYuanBiaoTi() {
        return ziYuanBiaoTi;
    }

    public void setZiYuanBiaoTi(String ziYuanBiaoTi) {
        this.ziYuanBiaoTi = ziYuanBiaoTi;
    }

    public String getShiJuanZuoDaRenName() {
        return shiJuanZuoDaRenName;
    }

    public void setShiJuanZuoDaRenName(String shiJuanZuoDaRenName) {
        this.shiJuanZuoDaRenName = shiJuanZuoDaRenName;
    }

    public String getShiJuanZuoDaShiJian() {
        return shiJuanZuoDaShiJian;
    }

    public void setShiJuanZuoDaShiJian(String shiJuanZuoDaShiJian) {
        this.shiJuanZuoDaShiJian = shiJuanZuoDaShiJian;
    }

    public String getXueDuan() {
        return xueDuan;
    }

    public void setXueDuan(String xueDuan) {
        this.xueDuan = xueDuan;
    }

    public String getXiaZaiQuanXian() {
        return xiaZaiQuanXian;
    }

    public void setXiaZaiQuanXian(String xiaZaiQuanXian) {
        this.xiaZaiQuanXian = xiaZaiQuanXian;
    }

    public String getZiYuanLaiYuan() {
        return ziYuanLaiYuan;
    }

    public void setZiYuanLaiYuan(String ziYuanLaiYuan) {
        this.ziYuanLaiYuan = ziYuanLaiYuan;
    }

    public String getMiaoShu() {
        return miaoShu;
    }

    public void setMiaoShu(String miaoShu) {
        this.miaoShu = miaoShu;
    }

    public String getZuoDaRenTouXiangUrl() {
        return zuoDaRenTouXiangUrl;
    }

    public void setZuoDaRenTouXiangUrl(String zuoDaRenTouXiangUrl) {
        this.zuoDaRenTouXiangUrl = zuoDaRenTouXiangUrl;
    }

    public String getNianJi() {
        return nianJi;
    }

    public void setNianJi(String nianJi) {
        this.nianJi = nianJi;
    }

    public String getShiJuanZuoDaRenId() {
        return shiJuanZuoDaRenId;
    }

    public void setShiJuanZuoDaRenId(String shiJuanZuoDaRenId) {
        this.shiJuanZuoDaRenId = shiJuanZuoDaRenId;
    }

    public String getZiYuanTuPianWeiZhi() {
        return ziYuanTuPianWeiZhi;
    }

    public void setZiYuanTuPianWeiZhi(String ziYuanTuPianWeiZhi) {
        this.ziYuanTuPianWeiZhi = ziYuanTuPianWeiZhi;
    }

    public String getTuoZhanMing() {
        return tuoZhanMing;
    }

    public void setTuoZhanMing(String tuoZhanMing) {
        this.tuoZhanMing = tuoZhanMing;
    }

    public String getShiJuanZongFen() {
        return shiJuanZongFen;
    }

    public void setShiJuanZongFen(String shiJuanZongFen) {
        this.shiJuanZongFen = shiJuanZongFen;
    }

    public String getWoDeZiYuanId() {
        return woDeZiYuanId;
    }

    /**
     * Like every setter in this class, this one stores whatever reference it receives, so passing
     * null clears the previous value without error.
     */
    public void setWoDeZiYuanId(String woDeZiYuanId) {
        this.woDeZiYuanId = woDeZiYuanId;
    }
}
