/*
 * Combines one TeacherBean holding an int value with a list of OrgListBean entries, each holding
 * six Strings. Both top-level fields stay null until set. Reading the flag therefore takes
 * getTeacher().getAllowLiveRadioFlag(), which throws NullPointerException if teacher was never
 * set.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

/**
 * Scheduling data of the teacher: permissions and teaching points.
 */
public class TecherPaiKeXinBean {
	/**
	 * Check teacher for null before reading anything from it.
	 */
	private TeacherBean teacher;
	/**
	 * orgList may be null or empty and is returned by reference, so changes made through the
	 * getter alter this object.
	 */
	private List<OrgListBean> orgList;

	public TeacherBean getTeacher() {
		return teacher;
	}

	public void setTeacher(TeacherBean teacher) {
		this.teacher = teacher;
	}

	public List<OrgListBean> getOrgList() {
		return orgList;
	}

	public void setOrgList(List<OrgListBean> orgList) {
		this.orgList = orgList;
	}

	/**
	 * allowLiveRadioFlag 0 means live lessons are not allowed.
	 */
	public static class TeacherBean {
		/**
		 * allowLiveRadioFlag is a primitive int, so when it is never set it reads as 0. Taken with
		 * its comment, a missing value therefore reads as live lessons not allowed.
		 */
		private int allowLiveRadioFlag;

		public int getAllowLiveRadioFlag() {
			return allowLiveRadioFlag;
		}

		public void setAllowLiveRadioFlag(int allowLiveRadioFlag) {
			this.allowLiveRadioFlag = allowLiveRadioFlag;
		}
	}

	/**
	 * A teaching point and what it permits.
	 */
	public static class OrgListBean {
		private String organizationId;
		private String organizationName;
		/**
		 * companyIdWd and companyIdErp are two separate String ids. Neither is derived from the
		 * other and neither is converted.
		 */
		private String companyIdWd;
		private String companyIdErp;
		/**
		 * teachingMethods is held as one String and is not split or parsed here.
		 */
		private String teachingMethods;
		/**
		 * internetReserveCourse is a String and may be null.
		 * "1".equals(org.getInternetReserveCourse()) is null-safe, while calling equals on the
		 * returned value itself throws NullPointerException when it is null.
		 */
		private String internetReserveCourse;

		public String getOrganizationId() {
			return organizationId;
		}

		public void setOrganizationId(String organizationId) {
			this.organizationId = organizationId;
		}

		public String getOrganizationName() {
			return organizationName;
		}

		public void setOrganizationName(String organizationName) {
			this.organizationName = organizationName;
		}

		public String getCompanyIdWd() {
			return companyIdWd;
		}

		public void setCompanyIdWd(String companyIdWd) {
			this.companyIdWd = companyIdWd;
		}

		public String getCompanyIdErp() {
			return companyIdErp;
		}

		public void setCompanyIdErp(String companyIdErp) {
			this.companyIdErp = companyIdErp;
		}

		public String getTeachingMethods() {
			return teachingMethods;
		}

		public void setTeachingMethods(String teachingMethods) {
			this.teachingMethods = teachingMethods;
		}

		public String getInternetReserveCourse() {
			return internetReserveCourse;
		}

		public void setInternetReserveCourse(String internetReserveCourse) {
			this.internetReserveCourse = internetReserveCourse;
		}
	}
}
