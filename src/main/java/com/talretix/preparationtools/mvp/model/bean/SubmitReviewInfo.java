/*
 * Every value is written through a setter or the sub-list constructor and none can be read back,
 * so this object only carries data outward.
 */
package com.talretix.preparationtools.mvp.model.bean;

import java.util.List;

/**
 * Request body that submits the scores of one reviewed answer sheet; goal is their sum.
 */
public class SubmitReviewInfo {
	private String reviewBlockId;
	private String taskId;
	private String userId;
	/**
	 * The start and end times are plain strings; their format is left to the caller.
	 */
	private String startTime;
	private String endTime;
	/**
	 * Sub scores 2.5 and 3 give a goal of 5.5; the class does not add them itself, so the caller
	 * must keep goal equal to the sum of subList.
	 */
	private float goal;
	private List<SubListBean> subList;

	public void setReviewBlockId(String reviewBlockId) {
		this.reviewBlockId = reviewBlockId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setGoal(float goal) {
		this.goal = goal;
	}

	public void setSubList(List<SubListBean> subList) {
		this.subList = subList;
	}

	/**
	 * Score given to one sub task.
	 */
	public static class SubListBean {
		private String subTaskId;
		private String scoreBlockId;
		/**
		 * Boxed Float, so unlike goal it can be null.
		 */
		private Float defen;

		public SubListBean(String subTaskId, String scoreBlockId, Float defen) {
			this.subTaskId = subTaskId;
			this.scoreBlockId = scoreBlockId;
			this.defen = defen;
		}
	}
}
