/*
 * Fields are package-private with no accessors and are filled by the constructor. Start and end
 * times are Strings with no format or order check.
 */
package com.talretix.preparationtools.entity;

public class PostPassTimeBean {
	String teacherUserName;
	String startTime;
	String endTime;
	String studentId;// 学生userName
	String roomId;

	public PostPassTimeBean(String teacherUserName, String startTime,
			String endTime, String studentId, String roomId) {
		super();
		this.teacherUserName = teacherUserName;
		this.startTime = startTime;
		this.endTime = endTime;
		this.studentId = studentId;
		this.roomId = roomId;
	}

}
