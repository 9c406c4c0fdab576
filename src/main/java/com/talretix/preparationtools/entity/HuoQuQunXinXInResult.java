/*
 * Wraps a list of GroupInfo entries in a BaseInfo subclass; the list is null until setList runs.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class HuoQuQunXinXInResult extends BaseInfo {
    private List<GroupInfo> list;

    public List<GroupInfo> getList() {
        return list;
    }

    public void setList(List<GroupInfo> list) {
        this.list = list;
    }
}
