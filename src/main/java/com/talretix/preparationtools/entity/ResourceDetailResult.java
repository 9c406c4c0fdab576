package com.talretix.preparationtools.entity;

import java.util.List;

/**
 * Extends BaseInfo with a list of ResourceDetailListInfo entries and two further values;
 * everything BaseInfo defines is inherited unchanged.
 */
public class ResourceDetailResult extends BaseInfo {
    /**
     * list is null until set, so callers must check it before iterating.
     */
    private List<ResourceDetailListInfo> list;
    private String shiChangZiYuanId;
    /**
     * shiFouXuYaoGengXin is a primitive int, so when it is never set it reads as 0 and cannot be
     * told apart from an explicit 0.
     */
    private int shiFouXuYaoGengXin;

    public List<ResourceDetailListInfo> getList() {
        return list;
    }

    public void setList(List<ResourceDetailListInfo> list) {
        this.list = list;
    }

    public String getShiChangZiYuanId() {
        return shiChangZiYuanId;
    }

    public void setShiChangZiYuanId(String shiChangZiYuanId) {
        this.shiChangZiYuanId = shiChangZiYuanId;
    }

    public int getShiFouXuYaoGengXin() {
        return shiFouXuYaoGengXin;
    }

    public void setShiFouXuYaoGengXin(int shiFouXuYaoGengXin) {
        this.shiFouXuYaoGengXin = shiFouXuYaoGengXin;
    }
}
