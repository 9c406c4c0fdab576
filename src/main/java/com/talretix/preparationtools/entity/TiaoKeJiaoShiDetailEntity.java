/*
 * Holds one room entry as plain mutable state: two identifiers, a name, a seat count, a separate
 * ERP identifier and a selection flag. Nothing is validated or derived, and each getter returns
 * exactly what its setter last stored.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

public class TiaoKeJiaoShiDetailEntity implements Serializable {

	private String jiaoShiId;
	private String jiaoShiMing;
	private boolean isSelected;
	/**
	 * Primitive int, so it reads 0 until setSeatAmount runs.
	 */
	private int seatAmount;
	private String erpJiaoShiId;
	/**
	 * Kept apart from erpJiaoShiId; neither setter touches the other, so both must be filled if
	 * both are read.
	 */
	private String roomIdErp;//erp教室Id

	
	public String getRoomIdErp() {
		return roomIdErp;
	}

	public void setRoomIdErp(String roomIdErp) {
		this.roomIdErp = roomIdErp;
	}

	public int getSeatAmount() {
		return seatAmount;
	}

	public void setSeatAmount(int seatAmount) {
		this.seatAmount = seatAmount;
	}

	public String getErpJiaoShiId() {
		return erpJiaoShiId;
	}

	public void setErpJiaoShiId(String erpJiaoShiId) {
		this.erpJiaoShiId = erpJiaoShiId;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public String getJiaoShiMing() {
		return jiaoShiMing;
	}

	public void setJiaoShiMing(String jiaoShiMing) {
		this.jiaoShiMing = jiaoShiMing;
	}

	public String getJiaoShiId() {
		return jiaoShiId;
	}

	public void setJiaoShiId(String jiaoShiId) {
		this.jiaoShiId = jiaoShiId;
	}

	
}
