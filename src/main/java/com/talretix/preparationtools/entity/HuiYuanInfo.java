/*
 * Every member is a plain getter or setter over the fields below, with no checks or copying; the
 * lists and strings stay null until set.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A membership: id, name, description, picture and its channels. huoQuBiaoZhi 1 means already
 * bought. Passed between screens and kept inside UserInfo, so Serializable.
 */
public class HuiYuanInfo implements Serializable {
	private String huiYuanId;
	private String huiYuanMing;
	private String huiYuanMiaoShu;
	private String huiYuanTuPian;
	/**
	 * Primitive int, so an unset value reads 0.
	 */
	private int huoQuBiaoZhi;
	/**
	 * For the object to serialize, each PinDaoInfo in this list must also be Serializable, or
	 * writing throws NotSerializableException; a null list serializes as null.
	 */
	private List<PinDaoInfo> pinDaoList;

	public String getHuiYuanId() {
		return huiYuanId;
	}

	public void setHuiYuanId(String huiYuanId) {
		this.huiYuanId = huiYuanId;
	}

	public String getHuiYuanMing() {
		return huiYuanMing;
	}

	public void setHuiYuanMing(String huiYuanMing) {
		this.huiYuanMing = huiYuanMing;
	}

	public String getHuiYuanMiaoShu() {
		return huiYuanMiaoShu;
	}

	public void setHuiYuanMiaoShu(String huiYuanMiaoShu) {
		this.huiYuanMiaoShu = huiYuanMiaoShu;
	}

	public String getHuiYuanTuPian() {
		return huiYuanTuPian;
	}

	public void setHuiYuanTuPian(String huiYuanTuPian) {
		this.huiYuanTuPian = huiYuanTuPian;
	}

	public int getHuoQuBiaoZhi() {
		return huoQuBiaoZhi;
	}

	public void setHuoQuBiaoZhi(int huoQuBiaoZhi) {
		this.huoQuBiaoZhi = huoQuBiaoZhi;
	}

	public List<PinDaoInfo> getPinDaoList() {
		return pinDaoList;
	}

	/**
	 * Stores the caller's list reference as is, so later changes to that list show up here.
	 */
	public void setPinDaoList(List<PinDaoInfo> pinDaoList) {
		this.pinDaoList = pinDaoList;
	}
}
