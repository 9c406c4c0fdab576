/*
 * Plain holder of two strings and one boolean, each with a getter and setter pair.
 */
package com.talretix.preparationtools.entity;

/**
 * A resource tag: id and name; chekBoxIsCheck is the local selection state.
 */
public class MyTagsInfo {
	private String biaoQianId;
	private String biaoQianMing;
	/**
	 * Defaults to false, so every tag starts unchecked until setChekBoxIsCheck(true) is called;
	 * the getter is named isChekBoxIsCheck.
	 */
	private boolean chekBoxIsCheck;

	public String getBiaoQianId() {
		return biaoQianId;
	}

	public void setBiaoQianId(String biaoQianId) {
		this.biaoQianId = biaoQianId;
	}

	public String getBiaoQianMing() {
		return biaoQianMing;
	}

	public void setBiaoQianMing(String biaoQianMing) {
		this.biaoQianMing = biaoQianMing;
	}

	public boolean isChekBoxIsCheck() {
		return chekBoxIsCheck;
	}

	public void setChekBoxIsCheck(boolean chekBoxIsCheck) {
		this.chekBoxIsCheck = chekBoxIsCheck;
	}
}
