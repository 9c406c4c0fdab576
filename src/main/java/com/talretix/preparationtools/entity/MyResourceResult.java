/*
 * Extends BaseInfo and adds only a list of MyResc items, null until set.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class MyResourceResult extends BaseInfo {
    private List<MyResc> list;

    public List<MyResc> getList() {
        return list;
    }

    public void setList(List<MyResc> list) {
        this.list = list;
    }
}
