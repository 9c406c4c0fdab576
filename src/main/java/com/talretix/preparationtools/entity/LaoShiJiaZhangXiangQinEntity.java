/*
 * Despite its name, list holds one LaoShiInfo, not a collection; it is null until set.
 */
package com.talretix.preparationtools.entity;

public class LaoShiJiaZhangXiangQinEntity extends BaseInfo {
    private LaoShiInfo list;

    public LaoShiInfo getList() {
        return list;
    }

    public void setList(LaoShiInfo list) {
        this.list = list;
    }
}
