/*
 * Plain data holder for a market resource detail reply. The resource list is a public field with
 * only a getter, while the three shiYongRen strings are private, each with a getter and a setter.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

/**
 * Market resource detail answer: the resource (first list entry) and who used it.
 */
public class MarketResDetailInfo {
	/**
	 * Public and without a setter, so other code assigns it directly. It is null until then, so a
	 * caller reading its first entry must check for both null and empty.
	 */
	public List<MarketList> list;
	private String shiYongRenId;
	private String shiYongRenNiCheng;
	private String shiYongRenTouXiang;

	public List<MarketList> getList() {
		return list;
	}

	public String getShiYongRenId() {
		return shiYongRenId;
	}

	public void setShiYongRenId(String shiYongRenId) {
		this.shiYongRenId = shiYongRenId;
	}

	public String getShiYongRenNiCheng() {
		return shiYongRenNiCheng;
	}

	public void setShiYongRenNiCheng(String shiYongRenNiCheng) {
		this.shiYongRenNiCheng = shiYongRenNiCheng;
	}

	public String getShiYongRenTouXiang() {
		return shiYongRenTouXiang;
	}

	public void setShiYongRenTouXiang(String shiYongRenTouXiang) {
		this.shiYongRenTouXiang = shiYongRenTouXiang;
	}
}
