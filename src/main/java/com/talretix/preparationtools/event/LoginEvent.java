package com.talretix.preparationtools.event;

/**
 * Posted after a login so that screens refresh their period (xueDuan) and subject.
 */
public class LoginEvent {
	private String xueDuanName;

	public void setXueDuanName(String xueDuanName) {
		this.xueDuanName = xueDuanName;
	}
}
