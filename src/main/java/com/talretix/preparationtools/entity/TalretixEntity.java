package com.talretix.preparationtools.entity;

/**
 * Answer of the Talretix centre login: its token and the user id and name there.
 */
public class TalretixEntity {
	private String tokenId;
	private String ruankoUserId;
	private String ruankoUserName;

	public String getTokenId() {
		return tokenId;
	}

	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

	public String getRuankoUserId() {
		return ruankoUserId;
	}

	public void setRuankoUserId(String ruankoUserId) {
		this.ruankoUserId = ruankoUserId;
	}

	public String getRuankoUserName() {
		return ruankoUserName;
	}

	public void setRuankoUserName(String ruankoUserName) {
		this.ruankoUserName = ruankoUserName;
	}
}
