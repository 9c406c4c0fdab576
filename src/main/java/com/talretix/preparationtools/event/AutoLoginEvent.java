/*
 * Holds a single boolean flag that callers set and read back; it is false until set.
 */
package com.talretix.preparationtools.event;

/**
 * 自动登录事件
 *
 */
public class AutoLoginEvent {
	boolean isAutoLogin;

	public boolean isAutoLogin() {
		return isAutoLogin;
	}

	public void setAutoLogin(boolean isAutoLogin) {
		this.isAutoLogin = isAutoLogin;
	}
	
	
}
