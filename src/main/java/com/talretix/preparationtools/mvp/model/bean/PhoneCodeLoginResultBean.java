/*
 * Carries a token id, a user id and a user name as public strings.
 */
package com.talretix.preparationtools.mvp.model.bean;

public class PhoneCodeLoginResultBean {
    public String tokenId;
    public String ruankoUserId;//-软考id
    public String ruankoUserName;//-软考昵称
}
