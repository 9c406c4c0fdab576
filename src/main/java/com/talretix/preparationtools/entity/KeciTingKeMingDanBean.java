package com.talretix.preparationtools.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Attendance list of a lesson (keci). code 1 means success.
 */
public class KeciTingKeMingDanBean {
	private int code;
	private List<DataBean> data;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	/**
	 * One person on the list. type "3" marks the teacher. keCiZhuangTai is the attendance state
	 * (0, 2 and 9 are the states the list screen acts on). checked is local selection state.
	 * Lists of these are passed between screens, so Serializable.
	 */
	public static class DataBean implements Serializable {
		private int keCiZhuangTai;
		private String name;
		private String ruankoUserName;
		private String touXiangUrl;
		private String tssId;
		private String type;
		private String userId;
		private String userPhone;
		private boolean checked;

		public int getKeCiZhuangTai() {
			return keCiZhuangTai;
		}

		public void setKeCiZhuangTai(int keCiZhuangTai) {
			this.keCiZhuangTai = keCiZhuangTai;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getRuankoUserName() {
			return ruankoUserName;
		}

		public void setRuankoUserName(String ruankoUserName) {
			this.ruankoUserName = ruankoUserName;
		}

		public String getTouXiangUrl() {
			return touXiangUrl;
		}

		public void setTouXiangUrl(String touXiangUrl) {
			this.touXiangUrl = touXiangUrl;
		}

		public String getTssId() {
			return tssId;
		}

		public void setTssId(String tssId) {
			this.tssId = tssId;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public String getUserPhone() {
			return userPhone;
		}

		public void setUserPhone(String userPhone) {
			this.userPhone = userPhone;
		}

		public boolean isChecked() {
			return checked;
		}

		public void setChecked(boolean checked) {
			this.checked = checked;
		}
	}
}
