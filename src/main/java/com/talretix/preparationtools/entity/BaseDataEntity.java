package com.talretix.preparationtools.entity;

/**
 * Plain server answer: code 1 means success, msg carries the server's message.
 */
public class BaseDataEntity {
	private int code;
	private String msg;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
