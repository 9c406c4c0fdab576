/*
 * Wraps a list of ListEntity entries, each pairing a boxed shiJuanDaTiZhuangTai with a
 * woDeZiYuanId string.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class HuoQuFaSongDeYueJuanZiYuan {
    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public static class ListEntity {
        /**
         * Integer here, whereas FuJianInfo keeps a field of the same name as a primitive int; this
         * one can be null, and unboxing null throws NullPointerException.
         */
        private Integer shiJuanDaTiZhuangTai;
        private String woDeZiYuanId;

        public Integer getShiJuanDaTiZhuangTai() {
            return shiJuanDaTiZhuangTai;
        }

        public void setShiJuanDaTiZhuangTai(Integer shiJuanDaTiZhuangTai) {
            this.shiJuanDaTiZhuangTai = shiJuanDaTiZhuangTai;
        }

        public String getWoDeZiYuanId() {
            return woDeZiYuanId;
        }

        public void setWoDeZiYuanId(String woDeZiYuanId) {
            this.woDeZiYuanId = woDeZiYuanId;
        }
    }
}
