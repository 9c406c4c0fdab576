package com.talretix.preparationtools.event;

/**
 * Posted by HuanxinService with the outcome of the Easemob (chat) login.
 */
public class EasemobEvent {
	boolean success;

	public EasemobEvent(boolean success) {
		this.success = success;
	}
}
