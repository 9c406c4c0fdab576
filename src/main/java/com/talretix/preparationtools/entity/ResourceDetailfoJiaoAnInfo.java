/*
 * Holds a flat set of properties for one resource detail: string identifiers and links, boxed and
 * primitive numeric codes, a Double total, a MarketShiTiContent and a list of BiaoQianInfo. Every
 * accessor returns or stores its field unchanged, so no value is validated, defaulted or derived
 * from another. Some fields are declared further down beside their accessors rather than in the
 * top block. As a Serializable class with no declared serialVersionUID, any change to its fields
 * changes the computed ID.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;
import java.util.List;

public class ResourceDetailfoJiaoAnInfo implements Serializable {
	private String pdfUrl;
	/**
	 * Boxed Integer fields like this one stay null until set, so unboxing a getter result into an
	 * int throws NullPointerException; the primitive int fields in this class default to 0 instead
	 * and cannot signal absence.
	 */
	private Integer leiXing;
	private String ziYuanId;
	private String cePingId;
	private String baiDuYunDocId;
	/**
	 * A Double rather than an int or float, so fractional totals are kept as given; it is null
	 * until set.
	 */
	private Double shiJuanZongDeFen;
	private String shiJuanPiYueRenName;
	private String shiJuanPiYueRenId;
	private String shiJuanPiYueShiJian;
	private String studentId;
	private String studentName;
	private String shiJuanZuoDaRenId;
	private String shiJuanZuoDaRenName;
	private String shiJuanZuoDaShiJian;
	private String token;
	private String host;
	private String zhiShiDianMingChengs;
	/**
	 * Primitive int, so an entity that never had this set reads 0.
	 */
	private int shiFouXiaJia;
	private String ziYuanTuPian;
	/**
	 * Integer here, whereas RankingListEntity.RankingEntity keeps its jiaGe as a float, so moving
	 * a value from one to the other needs an explicit conversion.
	 */
	private Integer jiaGe;
	private Integer xueKe;
	private String swfUrl;
	private String url;
	private String tuoZhanMing;
	private String chuangJianShiJian;
	private String miaoShu;
	private String woDeZiYuanId;
	private String biaoTi;
	private String daXiao;
	private String ziYuanLaiYuan;
	private Integer zhuangTai;
	/**
	 * Holds the reference passed to setContent without copying it, so later changes made to that
	 * MarketShiTiContent object are visible here.
	 */
	private MarketShiTiContent content;
	private Integer shiJuanDaSanZhuangTai;
	/**
	 * Package-private and not initialised, so getSuoShuBiaoQianList returns null until a list is
	 * set; the setter stores the caller's list itself.
	 */
	List<BiaoQianInfo> suoShuBiaoQianList;
	private String shiTiNeiRong;
	private Integer shiJuanDaTiZhuangTai;//答题状态

	private int isKeGuanTiAll;//此试卷是否全是客观题

	public String getStudentName() {
		return studentName;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}

	public String getStudentId() {
		return studentId;
	}

	public void setStudentId(String studentId) {
		this.studentId = studentId;
	}

	public int getIsKeGuanTiAll() {
		return isKeGuanTiAll;
	}

	public void setIsKeGuanTiAll(int isKeGuanTiAll) {
		this.isKeGuanTiAll = isKeGuanTiAll;
	}

	public MarketShiTiContent getContent() {
		return content;
	}

	public void setContent(MarketShiTiContent content) {
		this.content = content;
	}

	/**
	 * Stored apart from shiJuanDaTiZhuangTai further down; neither setter touches the other field.
	 */
	public Integer getShiJuanDaSanZhuangTai() {
		return shiJuanDaSanZhuangTai;
	}

	public void setShiJuanDaSanZhuangTai(Integer shiJuanDaSanZhuangTai) {
		this.shiJuanDaSanZhuangTai = shiJuanDaSanZhuangTai;
	}


	public String getPdfUrl() {
		return pdfUrl;
	}

	public void setPdfUrl(String pdfUrl) {
		this.pdfUrl = pdfUrl;
	}


	public Integer getXueKe() {
		return xueKe;
	}

	public void setXueKe(Integer xueKe) {
		this.xueKe = xueKe;
	}

	public Integer getJiaGe() {
		return jiaGe;
	}

	public void setJiaGe(Integer jiaGe) {
		this.jiaGe = jiaGe;
	}

	public Integer getZhuangTai() {
		return zhuangTai;
	}

	public void setZhuangTai(Integer zhuangTai) {
		this.zhuangTai = zhuangTai;
	}

	public Integer getFaSongRenShu() {
		return faSongRenShu;
	}

	public void setFaSongRenShu(Integer faSongRenShu) {
		this.faSongRenShu = faSongRenShu;
	}

	/**
	 * Declared after its accessors, which Java allows because field use does not depend on textual
	 * order, so moving these late declarations up does not change behaviour.
	 */
	private Integer faSongRenShu;

	public Integer getXueDuan() {
		return xueDuan;
	}

	public void setXueDuan(Integer xueDuan) {
		this.xueDuan = xueDuan;
	}

	private Integer xueDuan;

	public Integer getNianJi() {
		return nianJi;
	}

	public void setNianJi(Integer nianJi) {
		this.nianJi = nianJi;
	}

	private Integer nianJi;

	public Integer getLiuLanRenShu() {
		return liuLanRenShu;
	}

	public void setLiuLanRenShu(Integer liuLanRenShu) {
		this.liuLanRenShu = liuLanRenShu;
	}

	private Integer liuLanRenShu;

	public Integer getLeiXing() {
		return leiXing;
	}

	public void setLeiXing(Integer leiXing) {
		this.leiXing = leiXing;
	}

	public String getZiYuanTuPian() {
		return ziYuanTuPian;
	}

	public void setZiYuanTuPian(String ziYuanTuPian) {
		this.ziYuanTuPian = ziYuanTuPian;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTuoZhanMing() {
		return tuoZhanMing;
	}

	public void setTuoZhanMing(String tuoZhanMing) {
		this.tuoZhanMing = tuoZhanMing;
	}

	public String getChuangJianShiJian() {
		return chuangJianShiJian;
	}

	public void setChuangJianShiJian(String chuangJianShiJian) {
		this.chuangJianShiJian = chuangJianShiJian;
	}

	public String getMiaoShu() {
		return miaoShu;
	}

	public void setMiaoShu(String miaoShu) {
		this.miaoShu = miaoShu;
	}

	public String getWoDeZiYuanId() {
		return woDeZiYuanId;
	}

	public void setWoDeZiYuanId(String woDeZiYuanId) {
		this.woDeZiYuanId = woDeZiYuanId;
	}

	public String getBiaoTi() {
		return biaoTi;
	}

	public void setBiaoTi(String biaoTi) {
		this.biaoTi = biaoTi;
	}

	public String getDaXiao() {
		return daXiao;
	}

	public void setDaXiao(String daXiao) {
		this.daXiao = daXiao;
	}

	public String getSwfUrl() {
		return swfUrl;
	}

	public void setSwfUrl(String swfUrl) {
		this.swfUrl = swfUrl;
	}

	public String getZiYuanLaiYuan() {
		return ziYuanLaiYuan;
	}

	public void setZiYuanLaiYuan(String ziYuanLaiYuan) {
		this.ziYuanLaiYuan = ziYuanLaiYuan;
	}

	public List<BiaoQianInfo> getSuoShuBiaoQianList() {
		return suoShuBiaoQianList;
	}

	public void setSuoShuBiaoQianList(List<BiaoQianInfo> suoShuBiaoQianList) {
		this.suoShuBiaoQianList = suoShuBiaoQianList;
	}

	public String getShiTiNeiRong() {
		return shiTiNeiRong;
	}

	public void setShiTiNeiRong(String shiTiNeiRong) {
		this.shiTiNeiRong = shiTiNeiRong;
	}

	public int getShiFouXiaJia() {
		return shiFouXiaJia;
	}

	public void setShiFouXiaJia(int shiFouXiaJia) {
		this.shiFouXiaJia = shiFouXiaJia;
	}

	public String getZhiShiDianMingChengs() {
		return zhiShiDianMingChengs;
	}

	public void setZhiShiDianMingChengs(String zhiShiDianMingChengs) {
		this.zhiShiDianMingChengs = zhiShiDianMingChengs;
	}

	public String getShiJuanZuoDaRenName() {
		return shiJuanZuoDaRenName;
	}

	public void setShiJuanZuoDaRenName(String shiJuanZuoDaRenName) {
		this.shiJuanZuoDaRenName = shiJuanZuoDaRenName;
	}

	public String getShiJuanZuoDaRenId() {
		return shiJuanZuoDaRenId;
	}

	public void setShiJuanZuoDaRenId(String shiJuanZuoDaRenId) {
		this.shiJuanZuoDaRenId = shiJuanZuoDaRenId;
	}

	public String getShiJuanZuoDaShiJian() {
		return shiJuanZuoDaShiJian;
	}

	public void setShiJuanZuoDaShiJian(String shiJuanZuoDaShiJian) {
		this.shiJuanZuoDaShiJian = shiJuanZuoDaShiJian;
	}

	public String getZiYuanId() {
		return ziYuanId;
	}

	public void setZiYuanId(String ziYuanId) {
		this.ziYuanId = ziYuanId;
	}

	public Double getShiJuanZongDeFen() {
		return shiJuanZongDeFen;
	}

	public void setShiJuanZongDeFen(Double shiJuanZongDeFen) {
		this.shiJuanZongDeFen = shiJuanZongDeFen;
	}

	public String getShiJuanPiYueRenName() {
		return shiJuanPiYueRenName;
	}

	public void setShiJuanPiYueRenName(String shiJuanPiYueRenName) {
		this.shiJuanPiYueRenName = shiJuanPiYueRenName;
	}

	public String getShiJuanPiYueRenId() {
		return shiJuanPiYueRenId;
	}

	public void setShiJuanPiYueRenId(String shiJuanPiYueRenId) {
		this.shiJuanPiYueRenId = shiJuanPiYueRenId;
	}

	public String getShiJuanPiYueShiJian() {
		return shiJuanPiYueShiJian;
	}

	public void setShiJuanPiYueShiJian(String shiJuanPiYueShiJian) {
		this.shiJuanPiYueShiJian = shiJuanPiYueShiJian;
	}

	public String getCePingId() {
		return cePingId;
	}

	public void setCePingId(String cePingId) {
		this.cePingId = cePingId;
	}

	public String getBaiDuYunDocId() {
		return baiDuYunDocId;
	}

	public void setBaiDuYunDocId(String baiDuYunDocId) {
		this.baiDuYunDocId = baiDuYunDocId;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public Integer getBaiDuYunDocPageCount() {
		return baiDuYunDocPageCount;
	}

	public void setBaiDuYunDocPageCount(Integer baiDuYunDocPageCount) {
		this.baiDuYunDocPageCount = baiDuYunDocPageCount;
	}

	private Integer baiDuYunDocPageCount;//总页数
	/**
	 * Primitive int, so it reads 0 until setShiFouZipH5BiaoZhi is called.
	 */
	private int shiFouZipH5BiaoZhi;//是否是H5

	public int getShiFouZipH5BiaoZhi() {
		return shiFouZipH5BiaoZhi;
	}

	public void setShiFouZipH5BiaoZhi(int shiFouZipH5BiaoZhi) {
		this.shiFouZipH5BiaoZhi = shiFouZipH5BiaoZhi;
	}

	public Integer getShiJuanDaTiZhuangTai() {
		return shiJuanDaTiZhuangTai;
	}

	/**
	 * Takes a primitive int that is autoboxed into the Integer field, so this setter can never
	 * store null; passing a null Integer here throws NullPointerException while it is unboxed at
	 * the call. getShiJuanDaTiZhuangTai still returns null until the first call.
	 */
	public void setShiJuanDaTiZhuangTai(int shiJuanDaTiZhuangTai) {
		this.shiJuanDaTiZhuangTai = shiJuanDaTiZhuangTai;
	}
}
