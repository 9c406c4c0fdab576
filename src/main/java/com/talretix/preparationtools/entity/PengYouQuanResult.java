/*
 * Extends BaseInfo and adds only a list of PengyouQuanInfo entries, whose class name has a
 * lowercase y, unlike this one.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class PengYouQuanResult extends BaseInfo {
    private List<PengyouQuanInfo> list;

    public List<PengyouQuanInfo> getList() {
        return list;
    }

    public void setList(List<PengyouQuanInfo> list) {
        this.list = list;
    }
}
