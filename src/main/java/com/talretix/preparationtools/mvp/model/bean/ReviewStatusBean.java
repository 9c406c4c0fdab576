/*
 * Two public strings with no constructor or accessors, and both start null.
 */
package com.talretix.preparationtools.mvp.model.bean;

public class ReviewStatusBean {
    public String reviewStatus;
    public String correctStatus;
}
