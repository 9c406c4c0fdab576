/*
 * Pairs a user name with a selection flag. Both are public and set by the constructor.
 */
package com.talretix.preparationtools.mvp.model.bean;

public class DeFenBean {
    public String userName;
    public boolean isSelect;

    public DeFenBean(String userName, boolean isSelect) {
        this.userName = userName;
        this.isSelect = isSelect;
    }
}
