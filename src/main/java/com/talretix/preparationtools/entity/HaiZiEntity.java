/*
 * Holds a haiZiId, a studentName and a selection flag as a serializable bean with plain accessors.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

public class HaiZiEntity implements Serializable {
	private String haiZiId;
	private String studentName;
	/**
	 * Starts false; the isSelected/setSelected pair exposes it as the bean property selected, not
	 * isSelected.
	 */
	private boolean isSelected;

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public String getHaiZiId() {
		return haiZiId;
	}

	public void setHaiZiId(String haiZiId) {
		this.haiZiId = haiZiId;
	}

	public String getStudentName() {
		return studentName;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}
}
