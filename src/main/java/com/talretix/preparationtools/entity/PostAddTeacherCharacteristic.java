package com.talretix.preparationtools.entity;

/**
 * The note below marks both fields as required. The constructor stores them without any null
 * check.
 */
public class PostAddTeacherCharacteristic {
	public String teacherId;
	public String featureTitle;

//	teacherId   String   Y  老师id
//	featureTitle   String   Y  添加的老师特长

	public PostAddTeacherCharacteristic(String teacherId, String featureTitle) {
		super();
		this.teacherId = teacherId;
		this.featureTitle = featureTitle;
	}




}
