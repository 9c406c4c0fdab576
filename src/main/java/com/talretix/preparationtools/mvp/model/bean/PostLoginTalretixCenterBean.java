/*
 * Holds four strings set only by the constructor. The fields are package-private with no
 * accessors, so code outside this package cannot read them directly.
 */
package com.talretix.preparationtools.mvp.model.bean;

public class PostLoginTalretixCenterBean {
    String userName;
        String from;
        String product;
        String terminus;

    public PostLoginTalretixCenterBean(String userName, String from, String product, String terminus) {
        this.userName = userName;
        this.from = from;
        this.product = product;
        this.terminus = terminus;
    }
}
