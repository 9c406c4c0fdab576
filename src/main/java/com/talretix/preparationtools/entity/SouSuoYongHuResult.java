/*
 * Adds to BaseInfo a list of UserInfo entries, which stays null until set and is returned by
 * reference.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class SouSuoYongHuResult extends BaseInfo {
    private List<UserInfo> list;

    public List<UserInfo> getList() {
        return list;
    }

    public void setList(List<UserInfo> list) {
        this.list = list;
    }
}
