/*
 * Wraps a list of QuQunChengYuanLieBiaoInfo entries in a BaseInfo subclass; the list stays null
 * until set.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class HuoQuQunChengYuanLieBiaoResult extends BaseInfo {
    private List<QuQunChengYuanLieBiaoInfo> list;

    public List<QuQunChengYuanLieBiaoInfo> getList() {
        return list;
    }

    public void setList(List<QuQunChengYuanLieBiaoInfo> list) {
        this.list = list;
    }
}
