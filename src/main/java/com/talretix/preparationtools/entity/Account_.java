package com.talretix.preparationtools.entity;

/**
 * A saved login: account and password, as kept in the "account" MMKV string.
 */
public class Account_ {
	private String account;
	private String password;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
