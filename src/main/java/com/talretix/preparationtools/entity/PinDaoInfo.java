package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 * A channel included in a membership; only its name is shown.
 */
public class PinDaoInfo implements Serializable {
	private String pinDaoMingCheng;

	public String getPinDaoMingCheng() {
		return pinDaoMingCheng;
	}

	public void setPinDaoMingCheng(String pinDaoMingCheng) {
		this.pinDaoMingCheng = pinDaoMingCheng;
	}
}
