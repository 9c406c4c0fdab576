/*
 * Plain holder for one examination and its list of subject papers. Nothing is parsed or checked,
 * and the start and end times stay as text.
 */
package com.talretix.preparationtools.mvp.model.bean;

import java.util.List;

/**
 * A joint examination: name, time span ("yyyy-MM-dd HH:mm:ss") and its subject papers.
 */
public class ExamListDetailBean {
	private String examinationId;
	private String examinationName;
	/**
	 * Because the fixed zero-padded format puts the larger units first, comparing two of these
	 * strings gives the same order as comparing the times.
	 */
	private String startTime;
	private String endTime;
	/**
	 * Holds null until set, so callers must check before iterating.
	 */
	private List<ExamListBean> examList;

	public String getExaminationId() {
		return examinationId;
	}

	public void setExaminationId(String examinationId) {
		this.examinationId = examinationId;
	}

	public String getExaminationName() {
		return examinationName;
	}

	public void setExaminationName(String examinationName) {
		this.examinationName = examinationName;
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

	public List<ExamListBean> getExamList() {
		return examList;
	}

	public void setExamList(List<ExamListBean> examList) {
		this.examList = examList;
	}

	/**
	 * A subject paper of the examination. reviewStatus "1" reviewed, "0" not; difficultDealNum
	 * counts disputed sheets waiting; diffPower tells whether the teacher may handle them.
	 */
	public static class ExamListBean {
		private String paperId;
		private String subjectName;
		/**
		 * This is a String, so compare it with "1".equals(...) rather than ==; other values have
		 * no meaning in this class.
		 */
		private String reviewStatus;
		/**
		 * A value of 3 means three disputed sheets are still waiting; zero means none.
		 */
		private int difficultDealNum;
		/**
		 * This is false if never set.
		 */
		private boolean diffPower;

		public String getPaperId() {
			return paperId;
		}

		public void setPaperId(String paperId) {
			this.paperId = paperId;
		}

		public String getSubjectName() {
			return subjectName;
		}

		public void setSubjectName(String subjectName) {
			this.subjectName = subjectName;
		}

		public String getReviewStatus() {
			return reviewStatus;
		}

		public void setReviewStatus(String reviewStatus) {
			this.reviewStatus = reviewStatus;
		}

		public int getDifficultDealNum() {
			return difficultDealNum;
		}

		public void setDifficultDealNum(int difficultDealNum) {
			this.difficultDealNum = difficultDealNum;
		}

		public boolean isDiffPower() {
			return diffPower;
		}

		public void setDiffPower(boolean diffPower) {
			this.diffPower = diffPower;
		}
	}
}
