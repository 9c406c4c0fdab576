/*
 * Wraps a list of MarketResours items with a plain getter and setter; the list is null until set.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class FriendCircleInfo {
    private List<MarketResours> list;

    public List<MarketResours> getList() {
        return list;
    }

    public void setList(List<MarketResours> list) {
        this.list = list;
    }
}
