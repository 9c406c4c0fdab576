/*
 * Holds a grade's id together with the text shown for it; both are plain strings and null until
 * set.
 */
package com.talretix.preparationtools.mvp.model.bean;

/**
 * A grade: its id and display name.
 */
public class GradeListBean {
	private String gradeId;
	private String textValue;

	public String getGradeId() {
		return gradeId;
	}

	public void setGradeId(String gradeId) {
		this.gradeId = gradeId;
	}

	public String getTextValue() {
		return textValue;
	}

	public void setTextValue(String textValue) {
		this.textValue = textValue;
	}
}
