/*
 * Wraps a list of ListBean entries, each holding one guanJianZi string; callers reach a value
 * through getList().get(i).getGuanJianZi().
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class HotKeyWordEntity {
    /**
     * Null until set.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String guanJianZi;

        public String getGuanJianZi() {
            return guanJianZi;
        }

        public void setGuanJianZi(String guanJianZi) {
            this.guanJianZi = guanJianZi;
        }
    }
}
