package com.talretix.preparationtools.entity;

/**
 * Answer of the one-hour (third-party) login: code "1" means success, message is the server's text,
 * yonghuId the user id on that side (may be empty).
 */
public class LoginBean {
	private String code;
	private String message;
	private String yonghuId;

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

	public String getYonghuId() {
		return yonghuId;
	}

	public void setYonghuId(String yonghuId) {
		this.yonghuId = yonghuId;
	}
}
