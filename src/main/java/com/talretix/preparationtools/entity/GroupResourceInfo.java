/*
 * Holds an int code and a receiveResourceId string; code is primitive and reads 0 until set, while
 * the id reads null.
 */
package com.talretix.preparationtools.entity;

public class GroupResourceInfo {
    private int code;
    private String receiveResourceId;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getReceiveResourceId() {
        return receiveResourceId;
    }

    public void setReceiveResourceId(String receiveResourceId) {
        this.receiveResourceId = receiveResourceId;
    }
}
