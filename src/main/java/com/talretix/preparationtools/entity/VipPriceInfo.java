/*
 * Describes one purchasable membership option. The constructor fixes the original price, sale
 * price and name as final values, while term, purchase type and a selection flag are set
 * afterwards through setters. termString is also passed to the constructor but stays mutable.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

public class VipPriceInfo implements Serializable {

	private int huiYuanGouMaiType ;//0体验会员，20年度会员
	/* 设置和获取huiYuanGouMaiType */
	public int getHuiYuanGouMaiType() {
		return huiYuanGouMaiType;
	}
	public void setHuiYuanGouMaiType(int huiYuanGouMaiType) {
		this.huiYuanGouMaiType = huiYuanGouMaiType;
	}
	private String termString;
	
	/* 设置和获取termString */
	public String getTermString() {
		return termString;
	}
	public void setTermString(String termString) {
		this.termString = termString;
	}
	
	
	/**
	 * Leaves term and huiYuanGouMaiType at 0 and isSelect false until their setters run. The
	 * prices are stored as given, with no rounding and no check that salesPrice is at most
	 * origalPrice.
	 */
	public VipPriceInfo(double origalPrice, double salesPrice,String vipName,String termString) {
		super();
		this.origalPrice = origalPrice;
		this.salesPrice = salesPrice;
		this.vipName = vipName;
		this.termString = termString;
	}
	private int term;//1,3,12,(期限)月
	/* 设置和获取term */
	public int getTerm() {
		return term;
	}
	public void setTerm(int term) {
		this.term = term;
	}
	private boolean  isSelect;
	/* 设置和获取isSelect */
	public boolean isSelect() {
		return isSelect;
	}
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	private final double origalPrice;//原价
	private final double salesPrice;//售价
	/* 设置和获取origalPrice */
	public double getOrigalPrice() {
		return origalPrice;
	}
	/* 设置和获取salesPrice */
	public double getSalesPrice() {
		return salesPrice;
	}
	/* 设置和获取vipName */
	public String getVipName() {
		return vipName;
	}
	private final String vipName;//会员名称
	
}
