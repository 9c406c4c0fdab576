package com.talretix.preparationtools.event;

/**
 * Carries the comment and like counts of a resource when its detail screen closes.
 */
public class ResourceDetailEvent {
	public int pinglun;//评论数
	public int zan;//赞数

	public ResourceDetailEvent(int pinglun, int zan) {
		this.pinglun = pinglun;
		this.zan = zan;
	}
}
