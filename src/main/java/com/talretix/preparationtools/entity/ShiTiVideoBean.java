package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 * An explanation video of a question: its name and URL. Kept inside ShiJuanTiMuInfo, so
 * Serializable.
 */
public class ShiTiVideoBean implements Serializable {
	private String name;
	private String url;

	public ShiTiVideoBean() {
	}

	public ShiTiVideoBean(String name, String url) {
		this.name = name;
		this.url = url;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
