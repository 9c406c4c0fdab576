/*
 * Second wrapping level: a list of FujianShiPinInfo, each of which in turn holds a list of
 * MyVideo.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class FujianShiPinResultInfo {
    private List<FujianShiPinInfo> list;

    public List<FujianShiPinInfo> getList() {
        return list;
    }

    public void setList(List<FujianShiPinInfo> list) {
        this.list = list;
    }
}
