package com.talretix.preparationtools.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the parent QR-code lookup. code 0 means success; msg is the server's text; data is the
 * parent with the children.
 */
public class ParentAndStudentInfo implements Serializable {
	private int code;
	private String msg;
	private ParentsInfo data;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public ParentsInfo getData() {
		return data;
	}

	public void setData(ParentsInfo data) {
		this.data = data;
	}

	/**
	 * A parent and the children bound to the parent.
	 */
	public static class ParentsInfo implements Serializable {
		private String parentName;
		private String phone;
		private List<StudentInfo> student;

		public String getParentName() {
			return parentName;
		}

		public void setParentName(String parentName) {
			this.parentName = parentName;
		}

		public String getPhone() {
			return phone;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public List<StudentInfo> getStudent() {
			return student;
		}

		public void setStudent(List<StudentInfo> student) {
			this.student = student;
		}

		/**
		 * A child, the school (org) it belongs to, and its lessons. itemSelect is local selection state.
		 */
		public static class StudentInfo implements Serializable {
			private String studentId;
			private String orgId;
			private String stuName;
			private List<KeCiBean> keCi;
			private boolean itemSelect;

			public String getStudentId() {
				return studentId;
			}

			public void setStudentId(String studentId) {
				this.studentId = studentId;
			}

			public String getOrgId() {
				return orgId;
			}

			public void setOrgId(String orgId) {
				this.orgId = orgId;
			}

			public String getStuName() {
				return stuName;
			}

			public void setStuName(String stuName) {
				this.stuName = stuName;
			}

			public List<KeCiBean> getKeCi() {
				return keCi;
			}

			public void setKeCi(List<KeCiBean> keCi) {
				this.keCi = keCi;
			}

			public boolean isItemSelect() {
				return itemSelect;
			}

			public void setItemSelect(boolean itemSelect) {
				this.itemSelect = itemSelect;
			}

			/**
			 * A lesson: class name, start and end time as "HH:mm:ss".
			 */
			public static class KeCiBean implements Serializable {
				private String banJiMingCheng;
				private String startTime;
				private String endTime;

				public String getBanJiMingCheng() {
					return banJiMingCheng;
				}

				public void setBanJiMingCheng(String banJiMingCheng) {
					this.banJiMingCheng = banJiMingCheng;
				}

				public String getStartTime() {
					return startTime;
				}

				public void setStartTime(String startTime) {
					this.startTime = startTime;
				}

				public String getEndTime() {
					return endTime;
				}

				public void setEndTime(String endTime) {
					this.endTime = endTime;
				}
			}
		}
	}
}
