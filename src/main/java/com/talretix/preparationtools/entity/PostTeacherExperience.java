/*
 * Holds the values of one request as private fields that start as null and are filled through
 * setters. The class has no getters, so nothing in it reads the values back. Only code that reads
 * the private fields directly, for example through reflection, can get them out.
 */
package com.talretix.preparationtools.entity;

/**
 * Request body for a teaching experience entry. The analysis export and the Excel to PDF
 * conversion reuse it with their own fields.
 */
public class PostTeacherExperience {
	private String id;
	private String teacherId;
	private String startTime;
	private String endTime;
	private String experience;
	private String orgId;
	private String grade;
	private String subject;
	private String paperId;
	private String userName;
	/**
	 * from and isReviewed are boxed Integer rather than int, so an unset one stays null and can be
	 * told apart from an explicit 0.
	 */
	private Integer from;
	private Integer isReviewed;
	private String excelUrl;

	/**
	 * No setter checks its argument, and passing null clears a value that was set earlier. Each
	 * setter touches only its own field, so any order of calls gives the same result.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public void setTeacherId(String teacherId) {
		this.teacherId = teacherId;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setExperience(String experience) {
		this.experience = experience;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setPaperId(String paperId) {
		this.paperId = paperId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setFrom(Integer from) {
		this.from = from;
	}

	public void setIsReviewed(Integer isReviewed) {
		this.isReviewed = isReviewed;
	}

	public void setExcelUrl(String excelUrl) {
		this.excelUrl = excelUrl;
	}
}
