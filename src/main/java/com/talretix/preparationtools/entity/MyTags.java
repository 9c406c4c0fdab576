/*
 * Extends BaseInfo and adds only a list of MyTagsInfo entries, null until set.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class MyTags extends BaseInfo {
    private List<MyTagsInfo> list;

    public List<MyTagsInfo> getList() {
        return list;
    }

    public void setList(List<MyTagsInfo> list) {
        this.list = list;
    }
}
