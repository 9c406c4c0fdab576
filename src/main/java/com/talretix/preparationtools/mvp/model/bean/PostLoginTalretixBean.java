/*
 * Groups five strings given at construction into public fields. There are no accessors, and the
 * fields may still be reassigned directly.
 */
package com.talretix.preparationtools.mvp.model.bean;

public class PostLoginTalretixBean {

    public String phone;
    public String pwd;
    public String from;
    public String product;
    public String terminus;

    public PostLoginTalretixBean(String phone, String pwd, String from, String product, String terminus) {
        this.phone = phone;
        this.pwd = pwd;
        this.from = from;
        this.product = product;
        this.terminus = terminus;
    }

}
