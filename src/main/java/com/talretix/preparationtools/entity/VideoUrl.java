/*
 * Holds one url String behind a getter and setter pair.
 */
package com.talretix.preparationtools.entity;

public class VideoUrl {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
