/*
 * Holds only data, a list of NewFriendInfos entries, with no code field; null until set.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class NewHuoQuYongHuXiangQingResult {
    private List<NewFriendInfos> data;

    public List<NewFriendInfos> getData() {
        return data;
    }

    public void setData(List<NewFriendInfos> data) {
        this.data = data;
    }
}
