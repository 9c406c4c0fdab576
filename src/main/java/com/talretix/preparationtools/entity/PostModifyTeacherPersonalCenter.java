/*
 * Collects thirteen string fields for one profile change and exposes only setters, so Java code
 * writes the object and the serializer reads it.
 */
package com.talretix.preparationtools.entity;

/**
 * Request body for changing the teacher's profile; only the fields a screen sets are sent
 * (Gson leaves out nulls).
 */
public class PostModifyTeacherPersonalCenter {
	/**
	 * Gson reads these fields directly, so each field name becomes its JSON key, and renaming a
	 * field changes the request the server receives.
	 */
	private String id;
	private String name;
	private String sex;
	/**
	 * Every value is a string, including birthday and teachingYear, so callers must format them
	 * before setting; nothing here checks their form.
	 */
	private String birthday;
	private String address;
	private String signature;
	private String introduction;
	private String education;
	private String graduateSchool;
	private String major;
	private String teachingYear;
	private String sectionStr;
	private String subjectStr;

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public void setGraduateSchool(String graduateSchool) {
		this.graduateSchool = graduateSchool;
	}

	public void setMajor(String major) {
		this.major = major;
	}

	public void setTeachingYear(String teachingYear) {
		this.teachingYear = teachingYear;
	}

	public void setSectionStr(String sectionStr) {
		this.sectionStr = sectionStr;
	}

	public void setSubjectStr(String subjectStr) {
		this.subjectStr = subjectStr;
	}
}
