/*
 * Holds only list, a list of NotifyDetailInfo entries, null until set; it does not extend
 * BaseInfo.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class NotifyInFo {
    private List<NotifyDetailInfo> list;

    public List<NotifyDetailInfo> getList() {
        return list;
    }

    public void setList(List<NotifyDetailInfo> list) {
        this.list = list;
    }
}
