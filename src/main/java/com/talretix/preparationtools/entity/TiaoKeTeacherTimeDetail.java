/*
 * Carries one teacher time-slot record as mutable fields with paired getters and setters and no
 * logic between them. Times appear twice, as strings in qiShiShiJian/jieZhiShiJian and as longs in
 * shiJianStart/shiJianEnd. The class never converts or checks one pair against the other, so a
 * caller that fills one pair must fill the other itself if both are read.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

public class TiaoKeTeacherTimeDetail implements Serializable {

	private String keCiId;
	/**
	 * Primitive int that reads 0 when unset, while yeWuLeiXing below is a nullable Integer; the
	 * two are stored and returned independently.
	 */
	private int yeWuLeiXingV2;//业务类型
	/**
	 * xueDuan, xueKe, nianJi and yeWuLeiXing are boxed Integers that stay null until set, and
	 * unboxing a null one into an int throws NullPointerException.
	 */
	private Integer xueDuan;
	private Integer xueKe;
	private Integer nianJi;
	private String laoShiId;
	private String qiShiShiJian;
	private String jieZhiShiJian;
	private String keTangId;
	private Integer yeWuLeiXing;
	private String erpDaKeBiaoKeCiUuid;
	/**
	 * shiJianDuan and dingDanLaiYuan are primitives and default to 0.
	 */
	private int shiJianDuan;
	private int dingDanLaiYuan;
	/**
	 * The accessors are isSelected()/setSelected(), so JavaBeans tooling sees a property named
	 * selected.
	 */
	private boolean isSelected;
	/* 设置和获取keCiId */
	public String getKeCiId() {
		return keCiId;
	}
	public void setKeCiId(String keCiId) {
		this.keCiId = keCiId;
	}
	/* 设置和获取nianJi */
	public Integer getNianJi() {
		return nianJi;
	}
	public void setNianJi(Integer nianJi) {
		this.nianJi = nianJi;
	}
	/**
	 * No order between start and end is enforced; both setters accept any long.
	 */
	private long shiJianEnd;
	private long shiJianStart;
	public long getShiJianEnd() {
		return shiJianEnd;
	}
	public void setShiJianEnd(long shiJianEnd) {
		this.shiJianEnd = shiJianEnd;
	}
	public long getShiJianStart() {
		return shiJianStart;
	}
	public void setShiJianStart(long shiJianStart) {
		this.shiJianStart = shiJianStart;
	}
	/* 设置和获取xueDuan */
	public Integer getXueDuan() {
		return xueDuan;
	}
	public void setXueDuan(Integer xueDuan) {
		this.xueDuan = xueDuan;
	}
	/* 设置和获取xueKe */
	public Integer getXueKe() {
		return xueKe;
	}
	public void setXueKe(Integer xueKe) {
		this.xueKe = xueKe;
	}
	/* 设置和获取yeWuLeiXing */
	public Integer getYeWuLeiXing() {
		return yeWuLeiXing;
	}
	public void setYeWuLeiXing(Integer yeWuLeiXing) {
		this.yeWuLeiXing = yeWuLeiXing;
	}
	/* 设置和获取isSelected */
	public boolean isSelected() {
		return isSelected;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	/* 设置和获取订单来源 */
	public void setDingDanLaiYuan(int dingDanLaiYuan) {
		this.dingDanLaiYuan = dingDanLaiYuan;
	}
	public int getDingDanLaiYuan() {
		return dingDanLaiYuan;
	}
	/* 设置和获取erpDaKeBiaoKeCiUuid */
	public void setErpDaKeBiaoKeCiUuid(String erpDaKeBiaoKeCiUuid) {
		this.erpDaKeBiaoKeCiUuid = erpDaKeBiaoKeCiUuid;
	}
	public String getErpDaKeBiaoKeCiUuid() {
		return erpDaKeBiaoKeCiUuid;
	}
	public void setJieZhiShiJian(String jieZhiShiJian) {
		this.jieZhiShiJian = jieZhiShiJian;
	}
	public String getJieZhiShiJian() {
		return jieZhiShiJian;
	}
	public void setKeTangId(String keTangId) {
		this.keTangId = keTangId;
	}
	public String getKeTangId() {
		return keTangId;
	}
	/* 设置和获取laoShiId */
	public void setLaoShiId(String laoShiId) {
		this.laoShiId = laoShiId;
	}
	public String getLaoShiId() {
		return laoShiId;
	}
	public void setQiShiShiJian(String qiShiShiJian) {
		this.qiShiShiJian = qiShiShiJian;
	}
	public String getQiShiShiJian() {
		return qiShiShiJian;
	}
	public void setShiJianDuan(int shiJianDuan) {
		this.shiJianDuan = shiJianDuan;
	}
	public int getShiJianDuan() {
		return shiJianDuan;
	}
	public void setYeWuLeiXingV2(int yeWuLeiXingV2) {
		this.yeWuLeiXingV2 = yeWuLeiXingV2;
	}
	public int getYeWuLeiXingV2() {
		return yeWuLeiXingV2;
	}

	

	
	
}
