package com.talretix.preparationtools.entity;

/**
 * Common server answer: code is compared as text ("1" is success), message is shown to the user.
 */
public class BaseInfo {
	private String code;
	private String message;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
