/*
 * Extends MarketResours with fields such as paper answering and marking details, permission flags,
 * sender, receiver and group ids, and checkbox state. Several inherited fields are redeclared here
 * and their accessors overridden, so on a MyResc those getters and setters use this class's
 * copies, and the same-named MarketResours fields are not touched through them. Apart from boxing
 * in one getter, every member is plain storage.
 */
package com.talretix.preparationtools.entity;

public class MyResc extends MarketResours {

	/**
	 * This hides MarketResours.zhiDingBiaoZhi. The overriding getter and setter below use this
	 * copy, even when the object is handled as a MarketResours.
	 */
	int zhiDingBiaoZhi;
	String woDeZiYuanId;
	String tuoZhanMing;
	String shiJuanZuoDaShiJian;
	String shiJuanPiYueShiJian;//批阅试卷时间
	String shiJuanZuoDaRenName;
	String shiJuanZuoDaRenId;
	String piYueRenTouXiangUrl;
	String zuoDaRenTouXiangUrl;
	String shiJuanPiYueRenName;
	String shiJuanPiYueRenId;
	String isKeBiaoResource;
	String jieShouYongHuMing;//接收用户名
	String token;//密钥

	//我的资源数据的来源
	int ziYuanLaiYuan;

	String shiYongRenId;//使用人ID
	String shiYongRenNiCheng;
	String shiYongRenTouXiang;

	/**
	 * This defaults to false. Its accessors are isChecBoxIsCheck and setChecBoxIsCheck, so
	 * bean-based tools see the property name checBoxIsCheck.
	 */
	boolean checBoxIsCheck;//是否选中

	/**
	 * The field is a primitive int, but getShiJuanDaTiZhuangTai returns an autoboxed Integer, so
	 * that getter never yields null and an unset status reads as 0.
	 */
	int shiJuanDaTiZhuangTai;//试卷答题状态

	/**
	 * This is a boxed Float, so an unset size is null, not 0.
	 */
	Float size;//资源大小

	/**
	 * This flag and the two below are ints that read 0 until set; nothing here restricts their
	 * values.
	 */
	int xiaZaiQuanXian;//下载权限标志
	int daYinQuanXianBiaoZhi;//打印权限标志
	int fuZhiQuanXianBiaoZhi;//复制权限标志

	String ziYuanTuPianUrl;//资源图片

	Integer zhangTai;//我的资源 状态

	Integer xuanShangLeiXing;

	String qunId;//群ID

	/**
	 * This is independent of woDeZiYuanId: nothing in the class copies one into the other.
	 */
	String woDeZiYuanIdNew;
	int faSongLeiXing;//发送类型

	String jieShouYongHuId;//接收人ID

	/**
	 * Unlike most fields here, this one is private, so code in the same package must use the
	 * accessors.
	 */
	private String paperAnswerId;//作答ID

	public String getPaperAnswerId() {
		return paperAnswerId;
	}

	public void setPaperAnswerId(String paperAnswerId) {
		this.paperAnswerId = paperAnswerId;
	}

	/**
	 * The field is a String, not a boolean, so its getter is getIsKeBiaoResource and the bean
	 * property keeps the is prefix. It is null when unset.
	 */
	public String getIsKeBiaoResource() {
		return isKeBiaoResource;
	}

	public void setIsKeBiaoResource(String isKeBiaoResource) {
		this.isKeBiaoResource = isKeBiaoResource;
	}

	public String getJieShouYongHuMing() {
		return jieShouYongHuMing;
	}

	public void setJieShouYongHuMing(String jieShouYongHuMing) {
		this.jieShouYongHuMing = jieShouYongHuMing;
	}

	public String getWoDeZiYuanId() {
		return woDeZiYuanId;
	}

	public void setWoDeZiYuanId(String woDeZiYuanId) {
		this.woDeZiYuanId = woDeZiYuanId;
	}

	public String getZiYuanTuPianUrl() {
		return ziYuanTuPianUrl;
	}

	public void setZiYuanTuPianUrl(String ziYuanTuPianUrl) {
		this.ziYuanTuPianUrl = ziYuanTuPianUrl;
	}

	public Integer getZhangTai() {
		return zhangTai;
	}

	public void setZhangTai(Integer zhangTai) {
		this.zhangTai = zhangTai;
	}

	/**
	 * These redeclarations hide the MarketResours fields of the same names, and every accessor
	 * below for them is an override that uses these copies. For example, setXueDuan(3) on a MyResc
	 * makes getXueDuan() return 3, while the object's MarketResours.xueDuan field stays null.
	 */
	String miaoShu;
	String chuangJianShiJian;
	String ziYuanBiaoTi;
	Integer xueDuan;
	Integer nianJi;
	Integer xueKe;
	Integer ziYuanLeiXing;
	Float jiaGe;

	public String getZiYuanBiaoTi() {
		return ziYuanBiaoTi;
	}

	public void setZiYuanBiaoTi(String ziYuanBiaoTi) {
		this.ziYuanBiaoTi = ziYuanBiaoTi;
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

	public Float getSize() {
		return size;
	}

	public void setSize(Float size) {
		this.size = size;
	}

	public String getMiaoShu() {
		return miaoShu;
	}

	public void setMiaoShu(String miaoShu) {
		this.miaoShu = miaoShu;
	}

	public String getTuoZhanMing() {
		return tuoZhanMing;
	}

	public void setTuoZhanMing(String tuoZhanMing) {
		this.tuoZhanMing = tuoZhanMing;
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

	public Float getJiaGe() {
		return jiaGe;
	}

	public void setJiaGe(Float jiaGe) {
		this.jiaGe = jiaGe;
	}

	/**
	 * The superclass version reads the capitalized ChuangJianShiJian field; this override returns
	 * the lowercase field declared in this class instead.
	 */
	public String getChuangJianShiJian() {
		return chuangJianShiJian;
	}

	public void setChuangJianShiJian(String chuangJianShiJian) {
		this.chuangJianShiJian = chuangJianShiJian;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public Integer getShiJuanDaTiZhuangTai() {
		return shiJuanDaTiZhuangTai;
	}

	/**
	 * The parameter is an int, so a caller passing a null Integer throws NullPointerException
	 * while unboxing, before the method runs.
	 */
	public void setShiJuanDaTiZhuangTai(int shiJuanDaTiZhuangTai) {
		this.shiJuanDaTiZhuangTai = shiJuanDaTiZhuangTai;
	}

	public Integer getXuanShangLeiXing() {
		return xuanShangLeiXing;
	}

	public void setXuanShangLeiXing(Integer xuanShangLeiXing) {
		this.xuanShangLeiXing = xuanShangLeiXing;
	}

	public boolean isChecBoxIsCheck() {
		return checBoxIsCheck;
	}

	public void setChecBoxIsCheck(boolean checBoxIsCheck) {
		this.checBoxIsCheck = checBoxIsCheck;
	}

	public int getZhiDingBiaoZhi() {
		return zhiDingBiaoZhi;
	}

	public void setZhiDingBiaoZhi(int zhiDingBiaoZhi) {
		this.zhiDingBiaoZhi = zhiDingBiaoZhi;
	}

	public String getZuoDaRenTouXiangUrl() {
		return zuoDaRenTouXiangUrl;
	}

	public void setZuoDaRenTouXiangUrl(String zuoDaRenTouXiangUrl) {
		this.zuoDaRenTouXiangUrl = zuoDaRenTouXiangUrl;
	}

	public String getShiJuanZuoDaShiJian() {
		return shiJuanZuoDaShiJian;
	}

	public void setShiJuanZuoDaShiJian(String shiJuanZuoDaShiJian) {
		this.shiJuanZuoDaShiJian = shiJuanZuoDaShiJian;
	}

	public String getShiJuanZuoDaRenName() {
		return shiJuanZuoDaRenName;
	}

	public void setShiJuanZuoDaRenName(String shiJuanZuoDaRenName) {
		this.shiJuanZuoDaRenName = shiJuanZuoDaRenName;
	}

	public String getShiJuanPiYueRenName() {
		return shiJuanPiYueRenName;
	}

	public void setShiJuanPiYueRenName(String shiJuanPiYueRenName) {
		this.shiJuanPiYueRenName = shiJuanPiYueRenName;
	}

	public String getPiYueRenTouXiangUrl() {
		return piYueRenTouXiangUrl;
	}

	public void setPiYueRenTouXiangUrl(String piYueRenTouXiangUrl) {
		this.piYueRenTouXiangUrl = piYueRenTouXiangUrl;
	}

	public String getShiJuanPiYueShiJian() {
		return shiJuanPiYueShiJian;
	}

	public void setShiJuanPiYueShiJian(String shiJuanPiYueShiJian) {
		this.shiJuanPiYueShiJian = shiJuanPiYueShiJian;
	}

	public String getShiJuanZuoDaRenId() {
		return shiJuanZuoDaRenId;
	}

	public void setShiJuanZuoDaRenId(String shiJuanZuoDaRenId) {
		this.shiJuanZuoDaRenId = shiJuanZuoDaRenId;
	}

	public String getShiJuanPiYueRenId() {
		return shiJuanPiYueRenId;
	}

	public void setShiJuanPiYueRenId(String shiJuanPiYueRenId) {
		this.shiJuanPiYueRenId = shiJuanPiYueRenId;
	}

	public String getShiYongRenNiCheng() {
		return shiYongRenNiCheng;
	}

	public void setShiYongRenNiCheng(String shiYongRenNiCheng) {
		this.shiYongRenNiCheng = shiYongRenNiCheng;
	}

	public String getShiYongRenId() {
		return shiYongRenId;
	}

	public void setShiYongRenId(String shiYongRenId) {
		this.shiYongRenId = shiYongRenId;
	}

	public String getShiYongRenTouXiang() {
		return shiYongRenTouXiang;
	}

	public void setShiYongRenTouXiang(String shiYongRenTouXiang) {
		this.shiYongRenTouXiang = shiYongRenTouXiang;
	}

	public int getFuZhiQuanXianBiaoZhi() {
		return fuZhiQuanXianBiaoZhi;
	}

	public void setFuZhiQuanXianBiaoZhi(int fuZhiQuanXianBiaoZhi) {
		this.fuZhiQuanXianBiaoZhi = fuZhiQuanXianBiaoZhi;
	}

	public int getDaYinQuanXianBiaoZhi() {
		return daYinQuanXianBiaoZhi;
	}

	public void setDaYinQuanXianBiaoZhi(int daYinQuanXianBiaoZhi) {
		this.daYinQuanXianBiaoZhi = daYinQuanXianBiaoZhi;
	}

	public int getXiaZaiQuanXian() {
		return xiaZaiQuanXian;
	}

	public void setXiaZaiQuanXian(int xiaZaiQuanXian) {
		this.xiaZaiQuanXian = xiaZaiQuanXian;
	}

	public int getZiYuanLaiYuan() {
		return ziYuanLaiYuan;
	}

	public void setZiYuanLaiYuan(int ziYuanLaiYuan) {
		this.ziYuanLaiYuan = ziYuanLaiYuan;
	}

	public String getWoDeZiYuanIdNew() {
		return woDeZiYuanIdNew;
	}

	public void setWoDeZiYuanIdNew(String woDeZiYuanIdNew) {
		this.woDeZiYuanIdNew = woDeZiYuanIdNew;
	}

	public int getFaSongLeiXing() {
		return faSongLeiXing;
	}

	public void setFaSongLeiXing(int faSongLeiXing) {
		this.faSongLeiXing = faSongLeiXing;
	}

	public String getJieShouYongHuId() {
		return jieShouYongHuId;
	}

	public void setJieShouYongHuId(String jieShouYongHuId) {
		this.jieShouYongHuId = jieShouYongHuId;
	}

	public String getQunId() {
		return qunId;
	}

	public void setQunId(String qunId) {
		this.qunId = qunId;
	}
	boolean isChangeDaTiZhuangTai=false;//是否改变答题状态

    /**
     * Under bean naming, this getter and setChangeDaTiZhuangTai form a property named
     * changeDaTiZhuangTai, not isChangeDaTiZhuangTai, for any tool that maps properties by
     * accessor.
     */
    public boolean isChangeDaTiZhuangTai() {
        return isChangeDaTiZhuangTai;
    }

    public void setChangeDaTiZhuangTai(boolean changeDaTiZhuangTai) {
        isChangeDaTiZhuangTai = changeDaTiZhuangTai;
    }

	/**
	 * Despite the is prefix, this is a private int that reads 0 when unset. Its accessors
	 * getIsKeGuanTiAll and setIsKeGuanTiAll give it the bean property name isKeGuanTiAll.
	 */
	private int isKeGuanTiAll;//是否全为客观题

	public int getIsKeGuanTiAll() {
		return isKeGuanTiAll;
	}

	public void setIsKeGuanTiAll(int isKeGuanTiAll) {
		this.isKeGuanTiAll = isKeGuanTiAll;
	}
}
