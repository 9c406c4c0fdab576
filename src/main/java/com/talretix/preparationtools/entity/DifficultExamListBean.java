package com.talretix.preparationtools.entity;

/**
 * One disputed (difficult) answer sheet awaiting review, identified by its task id.
 */
public class DifficultExamListBean {
	private String taskId;

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}
}
