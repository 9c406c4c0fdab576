/*
 * Holds one page of analysis reports as plain fields with getters and setters. Nothing here is
 * checked, derived or converted, so every value reads back exactly as it was set.
 */
package com.talretix.preparationtools.mvp.model.bean;

import java.util.List;

/**
 * Page of analysis reports.
 */
public class AnalyListBean {
	/**
	 * Holds null until set, so callers must not assume an empty list when the reply had none.
	 */
	private List<DataListBean> dataList;

	public List<DataListBean> getDataList() {
		return dataList;
	}

	public void setDataList(List<DataListBean> dataList) {
		this.dataList = dataList;
	}

	/**
	 * One report: its paper, class and file. status 1 means the report is ready; sumNum and
	 * answerNum count all students and those who answered.
	 */
	public static class DataListBean {
		private String id;
		private String paperId;
		private String paperName;
		private String reportName;
		private String reportUrl;
		private String className;
		private String classGroupErpIds;
		/**
		 * Kept as text as received; no date parsing happens in this class.
		 */
		private String createTimeStr;
		/**
		 * Plain int with no range check: only 1 has a stated meaning, and any other value passes
		 * through unchanged.
		 */
		private int status;
		/**
		 * With sumNum 40 and answerNum 32, 8 students have not answered; nothing here keeps
		 * answerNum at or below sumNum.
		 */
		private int sumNum;
		private int answerNum;
		/**
		 * Each of these three flags is false until a setter sets it.
		 */
		private boolean allAudit;
		private boolean allReview;
		private boolean training;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getPaperId() {
			return paperId;
		}

		public void setPaperId(String paperId) {
			this.paperId = paperId;
		}

		public String getPaperName() {
			return paperName;
		}

		public void setPaperName(String paperName) {
			this.paperName = paperName;
		}

		public String getReportName() {
			return reportName;
		}

		public void setReportName(String reportName) {
			this.reportName = reportName;
		}

		public String getReportUrl() {
			return reportUrl;
		}

		public void setReportUrl(String reportUrl) {
			this.reportUrl = reportUrl;
		}

		public String getClassName() {
			return className;
		}

		public void setClassName(String className) {
			this.className = className;
		}

		public String getClassGroupErpIds() {
			return classGroupErpIds;
		}

		public void setClassGroupErpIds(String classGroupErpIds) {
			this.classGroupErpIds = classGroupErpIds;
		}

		public String getCreateTimeStr() {
			return createTimeStr;
		}

		public void setCreateTimeStr(String createTimeStr) {
			this.createTimeStr = createTimeStr;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public int getSumNum() {
			return sumNum;
		}

		public void setSumNum(int sumNum) {
			this.sumNum = sumNum;
		}

		public int getAnswerNum() {
			return answerNum;
		}

		public void setAnswerNum(int answerNum) {
			this.answerNum = answerNum;
		}

		public boolean isAllAudit() {
			return allAudit;
		}

		public void setAllAudit(boolean allAudit) {
			this.allAudit = allAudit;
		}

		public boolean isAllReview() {
			return allReview;
		}

		public void setAllReview(boolean allReview) {
			this.allReview = allReview;
		}

		public boolean isTraining() {
			return training;
		}

		public void setTraining(boolean training) {
			this.training = training;
		}
	}
}
