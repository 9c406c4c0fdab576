package com.talretix.preparationtools.entity;

/**
 * One "about us" entry: a title and its text, read directly from the public fields.
 */
public class AboutInfoBean {
	public String biaoTi;
	public String neiRong;
}
