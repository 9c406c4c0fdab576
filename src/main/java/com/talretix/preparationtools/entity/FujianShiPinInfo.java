/*
 * Holds a list of MyVideo items under the field name url, not a URL string.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class FujianShiPinInfo {
    private List<MyVideo> url;

    public List<MyVideo> getUrl() {
        return url;
    }

    public void setUrl(List<MyVideo> url) {
        this.url = url;
    }
}
