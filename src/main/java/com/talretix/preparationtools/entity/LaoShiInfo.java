/*
 * Carries one user's profile, counters and balances as a flat bean with getters and setters and no
 * logic. Several values appear under two spellings, such as yongHuMing and yong_hu_ming or niCheng
 * and ni_cheng. Each spelling is a separate field with its own value, so setting one leaves the
 * other unchanged.
 */
package com.talretix.preparationtools.entity;

import android.os.Parcel;
import java.io.Serializable;

/**
 * The logged-in teacher (or parent). MyApplication keeps it serialised with ObjectOutputStream, so it
 * is Serializable. leiXing is the role (1 parent, 2 teacher); xueDuan and xueKe are the period
 * and subject codes. All three may be null. keYongYuE is the available balance as text.
 */
public class LaoShiInfo implements Serializable {
	/**
	 * Because the class is Serializable, renaming or retyping a field changes its serialised form,
	 * so an object stored earlier with ObjectOutputStream may fail to read back after such a
	 * change.
	 */
	private String yongHuId;
	private String yongHuMing;
	private String yong_hu_ming;
	/**
	 * userId and yongHuId are distinct fields, and nothing here copies one into the other.
	 */
	private String userId;
	private String userName;
	private String niCheng;
	private String ni_cheng;
	/**
	 * touXiang and touXiangUrl are likewise two independent fields with separate accessors.
	 */
	private String touXiang;
	private String touXiangUrl;
	private String shouJiHaoMa;
	/**
	 * Boxed Integer, as are xueKe and leiXing; unboxing any of them to int while null throws
	 * NullPointerException, so test for null first.
	 */
	private Integer xueDuan;
	private Integer xueKe;
	private Integer leiXing;
	private String beiKeXiaoErId;
	/**
	 * dingDanShu and pinDaoHuiYuanCount are primitive ints defaulting to 0, while woDeZiYuanShu
	 * and woDeJingJiaShu below are boxed and start null.
	 */
	private int dingDanShu;
	private int pinDaoHuiYuanCount;
	private Integer woDeZiYuanShu;
	private Integer woDeJingJiaShu;
	private String studentId;
	private String flag;
	/**
	 * Text, so parse it before any numeric comparison; for example new BigDecimal("12.50") yields
	 * 12.50, and non-numeric text throws NumberFormatException.
	 */
	private String keYongYuE;
	private String zongYuE;

	/**
	 * Leaves every object field null and both int counters at 0.
	 */
	public LaoShiInfo() {
	}

	/**
	 * For subclasses built from a Parcel. LaoShiInfo itself is never written to a Parcel, so there is
	 * nothing to read back.
	 */
	protected LaoShiInfo(Parcel in) {
	}

	public String getYongHuId() {
		return yongHuId;
	}

	public void setYongHuId(String yongHuId) {
		this.yongHuId = yongHuId;
	}

	public String getYongHuMing() {
		return yongHuMing;
	}

	public void setYongHuMing(String yongHuMing) {
		this.yongHuMing = yongHuMing;
	}

	public void setYong_hu_ming(String yong_hu_ming) {
		this.yong_hu_ming = yong_hu_ming;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getNiCheng() {
		return niCheng;
	}

	public void setNiCheng(String niCheng) {
		this.niCheng = niCheng;
	}

	public void setNi_cheng(String ni_cheng) {
		this.ni_cheng = ni_cheng;
	}

	public String getTouXiang() {
		return touXiang;
	}

	public void setTouXiang(String touXiang) {
		this.touXiang = touXiang;
	}

	public String getTouXiangUrl() {
		return touXiangUrl;
	}

	public void setTouXiangUrl(String touXiangUrl) {
		this.touXiangUrl = touXiangUrl;
	}

	public String getShouJiHaoMa() {
		return shouJiHaoMa;
	}

	public void setShouJiHaoMa(String shouJiHaoMa) {
		this.shouJiHaoMa = shouJiHaoMa;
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

	public Integer getLeiXing() {
		return leiXing;
	}

	public void setLeiXing(Integer leiXing) {
		this.leiXing = leiXing;
	}

	public String getBeiKeXiaoErId() {
		return beiKeXiaoErId;
	}

	public void setBeiKeXiaoErId(String beiKeXiaoErId) {
		this.beiKeXiaoErId = beiKeXiaoErId;
	}

	public int getDingDanShu() {
		return dingDanShu;
	}

	public void setDingDanShu(int dingDanShu) {
		this.dingDanShu = dingDanShu;
	}

	public int getPinDaoHuiYuanCount() {
		return pinDaoHuiYuanCount;
	}

	public void setPinDaoHuiYuanCount(int pinDaoHuiYuanCount) {
		this.pinDaoHuiYuanCount = pinDaoHuiYuanCount;
	}

	public Integer getWoDeZiYuanShu() {
		return woDeZiYuanShu;
	}

	public void setWoDeZiYuanShu(Integer woDeZiYuanShu) {
		this.woDeZiYuanShu = woDeZiYuanShu;
	}

	public Integer getWoDeJingJiaShu() {
		return woDeJingJiaShu;
	}

	public void setWoDeJingJiaShu(Integer woDeJingJiaShu) {
		this.woDeJingJiaShu = woDeJingJiaShu;
	}

	public String getStudentId() {
		return studentId;
	}

	public void setStudentId(String studentId) {
		this.studentId = studentId;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getKeYongYuE() {
		return keYongYuE;
	}

	public void setKeYongYuE(String keYongYuE) {
		this.keYongYuE = keYongYuE;
	}

	public void setZongYuE(String zongYuE) {
		this.zongYuE = zongYuE;
	}
}
