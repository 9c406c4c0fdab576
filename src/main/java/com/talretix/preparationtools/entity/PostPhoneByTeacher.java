/*
 * Holds one phone number as a public String set by its constructor.
 */
package com.talretix.preparationtools.entity;

public class PostPhoneByTeacher {
	public String phone;

	public PostPhoneByTeacher(String phone) {
		super();
		this.phone = phone;
	}

}
