/*
 * Holds a class's id and name as plain strings, read and written through getters and setters
 * without checks.
 */
package com.talretix.preparationtools.mvp.model.bean;

/**
 * A teaching (interest) class of a school.
 */
public class SchoolInterestClassBean {
	private String classId;
	private String className;

	public String getClassId() {
		return classId;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}
}
