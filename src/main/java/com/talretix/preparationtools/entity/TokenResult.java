/*
 * Extends BaseInfo with a list of TokenInfo entries, returned as whatever setList last stored.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class TokenResult extends BaseInfo {
    private List<TokenInfo> list;

    public List<TokenInfo> getList() {
        return list;
    }

    public void setList(List<TokenInfo> list) {
        this.list = list;
    }
}
