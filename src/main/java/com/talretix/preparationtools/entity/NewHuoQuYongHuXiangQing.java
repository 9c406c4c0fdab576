/*
 * Pairs an int code with data, a list of UserInfo; code reads 0 and data reads null when not set.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class NewHuoQuYongHuXiangQing {
    private int code;
    private List<UserInfo> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<UserInfo> getData() {
        return data;
    }

    public void setData(List<UserInfo> data) {
        this.data = data;
    }
}
