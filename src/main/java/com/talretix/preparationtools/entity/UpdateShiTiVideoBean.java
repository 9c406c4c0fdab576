package com.talretix.preparationtools.entity;

/**
 * Request body that links a question to its explanation videos; names and URLs are comma
 * separated, in the same order.
 */
public class UpdateShiTiVideoBean {
	public String exerciseId;
	public String videoName;
	public String videoUrl;

	public UpdateShiTiVideoBean(String exerciseId, String videoName, String videoUrl) {
		this.exerciseId = exerciseId;
		this.videoName = videoName;
		this.videoUrl = videoUrl;
	}
}
