/*
 * Wraps a list of XueXiDanXiangQing entries in a BaseInfo subclass; the list is null until setList
 * runs.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class HuoQuXueXiDanXiangQingResult extends BaseInfo {
    private List<XueXiDanXiangQing> list;

    public List<XueXiDanXiangQing> getList() {
        return list;
    }

    public void setList(List<XueXiDanXiangQing> list) {
        this.list = list;
    }
}
