/*
 * Pairs a name with a selection flag. The accessors are named isSelected/setSelected, so they
 * expose a bean property called selected, which defaults to false.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

public class XueDuanEntity implements Serializable {

	/* 设置和获取xueduanName */
	public String getXueduanName() {
		return xueduanName;
	}
	public void setXueduanName(String xueduanName) {
		this.xueduanName = xueduanName;
	}
	/* 设置和获取isSelected */
	public boolean isSelected() {
		return isSelected;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	boolean isSelected;
	
	String xueduanName;
	
	
}
