/*
 * Offers setters only, so the four values can be written but never read back through methods. Each
 * value stays null until its setter is called.
 */
package com.talretix.preparationtools.mvp.model.bean;

/**
 * Request body for the classes and subjects of a school.
 */
public class ClassSubjectBySchoolBean {
	private String manageType;
	private String orgId;
	private String userName;
	private String classId;

	public void setManageType(String manageType) {
		this.manageType = manageType;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}
}
