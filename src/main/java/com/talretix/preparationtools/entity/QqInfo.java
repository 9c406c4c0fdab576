package com.talretix.preparationtools.entity;

/**
 * QQ user profile as QQ returns it: nickname, gender ("男" or "女") and the small avatar URL.
 */
public class QqInfo {
	private String nickname;
	private String gender;
	private String figureurl_qq_1;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getFigureurl_qq_1() {
		return figureurl_qq_1;
	}

	public void setFigureurl_qq_1(String figureurl_qq_1) {
		this.figureurl_qq_1 = figureurl_qq_1;
	}
}
