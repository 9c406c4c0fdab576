/*
 * Wraps a list of User entries; unlike most of its siblings it does not extend BaseInfo.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class HuoQuQunLieBiaoResult {
    private List<User> list;

    public List<User> getList() {
        return list;
    }

    public void setList(List<User> list) {
        this.list = list;
    }
}
