/*
 * Wraps a list of LaoShiInfo entries in a BaseInfo subclass; the list is null until setList runs.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class LaoShiResult extends BaseInfo {
    private List<LaoShiInfo> list;

    public List<LaoShiInfo> getList() {
        return list;
    }

    public void setList(List<LaoShiInfo> list) {
        this.list = list;
    }
}
