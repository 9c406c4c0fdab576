/*
 * Mutable holder for filter parameters passed between parts of the program: subject, stage, grade,
 * resource type and free-flag ids, two Double values and a refresh flag. Each is read and written
 * through plain accessors with no validation.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 *	传参实体类
 */
public class ParamsEntity implements Serializable {

	
	
	
	/**
	 * 学科ID
	 */
	Integer xueke;
	/**
	 * 学段ID
	 */
	Integer xueduan;
	
	/**
	 * 年级ID
	 */
	Integer nianji;
	
	/**
	 * Boxed Double, so it stays null until set, and callers that unbox it must check it first.
	 */
	Double jiaGeQi;
	
	Double jiaGeZhi;
	
	/**
	 * 资源类型
	 */
	Integer leixing;
	
	
	
	/**
	 * 免费标识
	 */
	Integer mianFeiBiaoZhi;
	
	/**
	 * 是否刷新页面
	 */
	boolean isRefresh;

	
	public Integer getXueke() {
		return xueke;
	}
	public void setXueke(Integer xueke) {
		this.xueke = xueke;
	}
	public Integer getXueduan() {
		return xueduan;
	}
	public void setXueduan(Integer xueduan) {
		this.xueduan = xueduan;
	}
	public Integer getNianji() {
		return nianji;
	}
	public void setNianji(Integer nianji) {
		this.nianji = nianji;
	}
	public Double getJiaGeQi() {
		return jiaGeQi;
	}
	public void setJiaGeQi(Double jiaGeQi) {
		this.jiaGeQi = jiaGeQi;
	}
	public Double getJiaGeZhi() {
		return jiaGeZhi;
	}
	public void setJiaGeZhi(Double jiaGeZhi) {
		this.jiaGeZhi = jiaGeZhi;
	}
	public Integer getLeixing() {
		return leixing;
	}
	public void setLeixing(Integer leixing) {
		this.leixing = leixing;
	}
	public Integer getMianFeiBiaoZhi() {
		return mianFeiBiaoZhi;
	}
	public void setMianFeiBiaoZhi(Integer mianFeiBiaoZhi) {
		this.mianFeiBiaoZhi = mianFeiBiaoZhi;
	}
	/**
	 * The backing field is a primitive boolean, so it reads false until setRefresh(true) is
	 * called.
	 */
	public boolean isRefresh() {
		return isRefresh;
	}
	public void setRefresh(boolean isRefresh) {
		this.isRefresh = isRefresh;
	}

	
	
	
}
