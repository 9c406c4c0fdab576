/*
 * Mutable request body for a course adjustment, built with the implicit no-argument constructor
 * and filled through setters. Every field starts null, including checkAll, which is a String
 * rather than a boolean.
 */
package com.talretix.preparationtools.entity;

public class PostQuRenTiaoKeBean {
	String teacherUserName;// 老师userName
	String adjustType;//调课类型
	String checkAll;//是否勾选了全程选项
	String reason;//原因
	String roomIdWd;//教室id

	/**
	 * The new and old lesson uuids travel as a pair. Each has its own setter, and nothing here
	 * checks that both are set or that they differ.
	 */
	String newErpDaKeBiaoKeCiUuid;
	String oldErpDaKeBiaoKeCiUuid;

	String time;

	public String getStudentId() {
		return studentId;
	}

	public void setStudentId(String studentId) {
		this.studentId = studentId;
	}

	public String getOldErpDaKeBiaoKeCiUuid() {
		return oldErpDaKeBiaoKeCiUuid;
	}

	public void setOldErpDaKeBiaoKeCiUuid(String oldErpDaKeBiaoKeCiUuid) {
		this.oldErpDaKeBiaoKeCiUuid = oldErpDaKeBiaoKeCiUuid;
	}

	public String getNewErpDaKeBiaoKeCiUuid() {
		return newErpDaKeBiaoKeCiUuid;
	}

	public void setNewErpDaKeBiaoKeCiUuid(String newErpDaKeBiaoKeCiUuid) {
		this.newErpDaKeBiaoKeCiUuid = newErpDaKeBiaoKeCiUuid;
	}

	/**
	 * Declared below its accessors; field order does not matter in Java, so getStudentId and
	 * setStudentId above still use this field.
	 */
	String studentId;// 学生userName

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTeacherUserName() {
		return teacherUserName;
	}

	public void setTeacherUserName(String teacherUserName) {
		this.teacherUserName = teacherUserName;
	}

	public String getAdjustType() {
		return adjustType;
	}

	public void setAdjustType(String adjustType) {
		this.adjustType = adjustType;
	}

	public String getCheckAll() {
		return checkAll;
	}

	public void setCheckAll(String checkAll) {
		this.checkAll = checkAll;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getRoomIdWd() {
		return roomIdWd;
	}

	public void setRoomIdWd(String roomIdWd) {
		this.roomIdWd = roomIdWd;
	}

}
