package com.talretix.preparationtools.event;

/**
 * Posted after the user saves a new nickname.
 */
public class UpdateNiCheng {
	String nicheng;

	public String getNicheng() {
		return nicheng;
	}

	public void setNicheng(String nicheng) {
		this.nicheng = nicheng;
	}
}
