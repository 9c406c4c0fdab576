/*
 * Holds one teacher profile as private fields with plain accessors; it is the type of the data
 * field of TeacherBaseEntity. Most values are Strings, and sex and photoSize are boxed Integers.
 * No accessor validates, trims or converts anything, so each getter returns exactly what its
 * setter stored, or null if nothing was set.
 */
package com.talretix.preparationtools.entity;

/**
 * The teacher's profile. sex 0 or 1; photoSize is the number of album pictures; teachingYear
 * is the teaching age in years as text.
 */
public class TeacherInformationEntity {
	/**
	 * id is a String, so it is compared with equals and never as a number.
	 */
	private String id;
	private String teacherName;
	private String avatar;
	/**
	 * sex is a boxed Integer. Writing a check such as getSex() == 1 unboxes it and throws
	 * NullPointerException when the value is null, so test for null first.
	 */
	private Integer sex;
	/**
	 * birthday is kept as text in whatever format it was given; nothing here parses it or checks
	 * it as a date.
	 */
	private String birthday;
	private String address;
	private String signature;
	private String introduction;
	/**
	 * photoSize is also a boxed Integer, so a missing count reads as null rather than 0 and must
	 * be checked before arithmetic.
	 */
	private Integer photoSize;
	private String education;
	private String graduateSchool;
	private String major;
	/**
	 * teachingYear is a String. Doing arithmetic with it needs Integer.parseInt or similar, which
	 * throws NumberFormatException for non-numeric text and for null.
	 */
	private String teachingYear;
	/**
	 * sectionStr and subjectStr are single Strings; nothing in this class splits them into
	 * separate items.
	 */
	private String sectionStr;
	private String subjectStr;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public Integer getPhotoSize() {
		return photoSize;
	}

	public void setPhotoSize(Integer photoSize) {
		this.photoSize = photoSize;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getGraduateSchool() {
		return graduateSchool;
	}

	public void setGraduateSchool(String graduateSchool) {
		this.graduateSchool = graduateSchool;
	}

	public String getMajor() {
		return major;
	}

	public void setMajor(String major) {
		this.major = major;
	}

	public String getTeachingYear() {
		return teachingYear;
	}

	public void setTeachingYear(String teachingYear) {
		this.teachingYear = teachingYear;
	}

	public String getSectionStr() {
		return sectionStr;
	}

	public void setSectionStr(String sectionStr) {
		this.sectionStr = sectionStr;
	}

	public String getSubjectStr() {
		return subjectStr;
	}

	public void setSubjectStr(String subjectStr) {
		this.subjectStr = subjectStr;
	}
}
