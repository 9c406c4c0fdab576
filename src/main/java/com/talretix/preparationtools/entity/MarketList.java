/*
 * Holds one resource's fields as a flat Serializable bean with getters and setters and no logic.
 * Identifiers and text are Strings, counts and codes are boxed Integers, and ziYuanJiaGe and
 * pingJunPingFen are boxed Floats. As a result every field starts null and any unboxing needs a
 * null test first. Default Java serialisation writes every field, so renaming or retyping one
 * changes the serialised form.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 * A market resource as shown on its detail screen. The flags use 1 for yes and 0 for no
 * (shiFouGouMaiGuo, shiFouHuoQuGuo and shiFouShiWoDeShiChangZiYuan as text). zhiShiDianMingChengs
 * holds knowledge point names separated by commas. Passed to other screens, so Serializable.
 */
public class MarketList implements Serializable {
	/**
	 * shiChangZiYuanId and woDeZiYuanId are separate fields; nothing here derives one from the
	 * other.
	 */
	private String shiChangZiYuanId;
	private String woDeZiYuanId;
	private String yongHuId;
	private String niCheng;
	private String ziYuanBiaoTi;
	private String ziYuanMiaoShu;
	private String ziYuanTuPian;
	private String fenXiangUrl;
	/**
	 * ziYuanLeiXing, nianJi and xueKe are Integers here, while KeTangPinLunListBean.DataBean keeps
	 * nianJi and xueKe as Strings.
	 */
	private Integer ziYuanLeiXing;
	private Integer nianJi;
	private Integer xueKe;
	/**
	 * Boxed Float holds binary floating point, so a value such as 0.1 is not stored exactly; round
	 * or format before showing it, and null-check before unboxing.
	 */
	private Float ziYuanJiaGe;
	/**
	 * Same Float caveats as ziYuanJiaGe.
	 */
	private Float pingJunPingFen;
	/**
	 * pingLunShu and zanShu are boxed counts; an unset count is null rather than 0, so show 0 only
	 * after a null test.
	 */
	private Integer pingLunShu;
	private Integer zanShu;
	/**
	 * Split with split(",") to get the names: "a,b,c" gives three, "a,b," gives two because
	 * trailing empty strings are dropped, and calling split on null throws NullPointerException,
	 * so check first.
	 */
	private String zhiShiDianMingChengs;
	/**
	 * huiYuanBiaoZhi and ziJiZiYuanBiaoZhi are Integer markers; like the other boxed fields they
	 * need a null test before comparing with ==.
	 */
	private Integer huiYuanBiaoZhi;
	private Integer ziJiZiYuanBiaoZhi;
	/**
	 * shiFouXiaJia and shiFouXuYaoGengXin are Integers, so test them with
	 * Integer.valueOf(1).equals(value) or a null check before comparing to 1.
	 */
	private Integer shiFouXiaJia;
	private Integer shiFouXuYaoGengXin;
	/**
	 * These three flags are Strings, so "1".equals(shiFouGouMaiGuo) is the null-safe test, and
	 * null or any other text counts as not 1.
	 */
	private String shiFouGouMaiGuo;
	private String shiFouHuoQuGuo;
	private String shiFouShiWoDeShiChangZiYuan;
	private String shiYongRenId;
	private String shiYongRenNiCheng;
	private String shiYongRenTouXiang;

	public String getShiChangZiYuanId() {
		return shiChangZiYuanId;
	}

	public void setShiChangZiYuanId(String shiChangZiYuanId) {
		this.shiChangZiYuanId = shiChangZiYuanId;
	}

	public String getWoDeZiYuanId() {
		return woDeZiYuanId;
	}

	public void setWoDeZiYuanId(String woDeZiYuanId) {
		this.woDeZiYuanId = woDeZiYuanId;
	}

	public String getYongHuId() {
		return yongHuId;
	}

	public void setYongHuId(String yongHuId) {
		this.yongHuId = yongHuId;
	}

	public String getNiCheng() {
		return niCheng;
	}

	public void setNiCheng(String niCheng) {
		this.niCheng = niCheng;
	}

	public String getZiYuanBiaoTi() {
		return ziYuanBiaoTi;
	}

	public void setZiYuanBiaoTi(String ziYuanBiaoTi) {
		this.ziYuanBiaoTi = ziYuanBiaoTi;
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

	public String getFenXiangUrl() {
		return fenXiangUrl;
	}

	public void setFenXiangUrl(String fenXiangUrl) {
		this.fenXiangUrl = fenXiangUrl;
	}

	public Integer getZiYuanLeiXing() {
		return ziYuanLeiXing;
	}

	public void setZiYuanLeiXing(Integer ziYuanLeiXing) {
		this.ziYuanLeiXing = ziYuanLeiXing;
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

	public Float getZiYuanJiaGe() {
		return ziYuanJiaGe;
	}

	public void setZiYuanJiaGe(Float ziYuanJiaGe) {
		this.ziYuanJiaGe = ziYuanJiaGe;
	}

	public Float getPingJunPingFen() {
		return pingJunPingFen;
	}

	public void setPingJunPingFen(Float pingJunPingFen) {
		this.pingJunPingFen = pingJunPingFen;
	}

	public Integer getPingLunShu() {
		return pingLunShu;
	}

	public void setPingLunShu(Integer pingLunShu) {
		this.pingLunShu = pingLunShu;
	}

	public Integer getZanShu() {
		return zanShu;
	}

	public void setZanShu(Integer zanShu) {
		this.zanShu = zanShu;
	}

	public String getZhiShiDianMingChengs() {
		return zhiShiDianMingChengs;
	}

	public void setZhiShiDianMingChengs(String zhiShiDianMingChengs) {
		this.zhiShiDianMingChengs = zhiShiDianMingChengs;
	}

	public Integer getHuiYuanBiaoZhi() {
		return huiYuanBiaoZhi;
	}

	public void setHuiYuanBiaoZhi(Integer huiYuanBiaoZhi) {
		this.huiYuanBiaoZhi = huiYuanBiaoZhi;
	}

	public Integer getZiJiZiYuanBiaoZhi() {
		return ziJiZiYuanBiaoZhi;
	}

	public void setZiJiZiYuanBiaoZhi(Integer ziJiZiYuanBiaoZhi) {
		this.ziJiZiYuanBiaoZhi = ziJiZiYuanBiaoZhi;
	}

	public Integer getShiFouXiaJia() {
		return shiFouXiaJia;
	}

	public void setShiFouXiaJia(Integer shiFouXiaJia) {
		this.shiFouXiaJia = shiFouXiaJia;
	}

	public Integer getShiFouXuYaoGengXin() {
		return shiFouXuYaoGengXin;
	}

	public void setShiFouXuYaoGengXin(Integer shiFouXuYaoGengXin) {
		this.shiFouXuYaoGengXin = shiFouXuYaoGengXin;
	}

	public String getShiFouGouMaiGuo() {
		return shiFouGouMaiGuo;
	}

	public void setShiFouGouMaiGuo(String shiFouGouMaiGuo) {
		this.shiFouGouMaiGuo = shiFouGouMaiGuo;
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

	public void setShiYongRenId(String shiYongRenId) {
		this.shiYongRenId = shiYongRenId;
	}

	public void setShiYongRenNiCheng(String shiYongRenNiCheng) {
		this.shiYongRenNiCheng = shiYongRenNiCheng;
	}

	public void setShiYongRenTouXiang(String shiYongRenTouXiang) {
		this.shiYongRenTouXiang = shiYongRenTouXiang;
	}
}
