/*
 * Holds a list of ListEntity pairs, each with a bankName and an imgUrl String.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class YingHangIconBean {
    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * One list entry; both fields stay null until their setters are called.
     */
    public static class ListEntity {
        private String bankName;
        private String imgUrl;

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
