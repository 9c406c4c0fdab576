package com.talretix.preparationtools.entity;

import java.util.List;

/**
 * Answer telling whether the teacher may schedule online lessons. code 1 means success.
 */
public class TeacherPaikeJiaoXueDianBean {
	private int code;
	private DataBean data;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	/**
	 * The teaching points the teacher works at; internetReserveCourse "1" means online lessons
	 * are open.
	 */
	public static class DataBean {
		private List<Object> orgList;
		private String internetReserveCourse;

		public List<Object> getOrgList() {
			return orgList;
		}

		public void setOrgList(List<Object> orgList) {
			this.orgList = orgList;
		}

		public String getInternetReserveCourse() {
			return internetReserveCourse;
		}

		public void setInternetReserveCourse(String internetReserveCourse) {
			this.internetReserveCourse = internetReserveCourse;
		}
	}
}
