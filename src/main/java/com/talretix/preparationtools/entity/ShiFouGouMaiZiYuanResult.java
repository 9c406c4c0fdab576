/*
 * Adds to BaseInfo a list of ShiFouGouMaiZiYuanInfo entries, which is null until set and returned
 * by reference.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class ShiFouGouMaiZiYuanResult extends BaseInfo {
    private List<ShiFouGouMaiZiYuanInfo> list;

    public List<ShiFouGouMaiZiYuanInfo> getList() {
        return list;
    }

    public void setList(List<ShiFouGouMaiZiYuanInfo> list) {
        this.list = list;
    }
}
