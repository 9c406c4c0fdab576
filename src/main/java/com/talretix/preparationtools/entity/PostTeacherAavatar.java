package com.talretix.preparationtools.entity;

/**
 * Request body that sets the teacher's avatar picture.
 */
public class PostTeacherAavatar {
	public String teacherId;
	public String avatar;

	public PostTeacherAavatar(String teacherId, String avatar) {
		this.teacherId = teacherId;
		this.avatar = avatar;
	}
}
