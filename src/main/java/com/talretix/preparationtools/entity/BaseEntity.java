package com.talretix.preparationtools.entity;

import java.util.List;

/**
 * Server answer with a typed result list. code "1" means success; message is the server's text.
 * woDeZiYuanId is filled only by answers that create a resource.
 */
public class BaseEntity<T> {
	private String code;
	private String message;
	private List<T> list;
	private String woDeZiYuanId;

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

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
	}

	public String getWoDeZiYuanId() {
		return woDeZiYuanId;
	}

	public void setWoDeZiYuanId(String woDeZiYuanId) {
		this.woDeZiYuanId = woDeZiYuanId;
	}
}
