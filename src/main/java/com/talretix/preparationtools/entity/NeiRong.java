package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 * One text entry of a friend request. Kept inside UserInfo, so Serializable.
 */
public class NeiRong implements Serializable {
	private String neiRong;

	public String getNeiRong() {
		return neiRong;
	}

	public void setNeiRong(String neiRong) {
		this.neiRong = neiRong;
	}
}
