/*
 * Serializable wrapper around a list of HaiZiEntity items; serializing it also needs each of those
 * items to be Serializable.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;
import java.util.List;

public class ClassAttendanceBean implements Serializable {
    private List<HaiZiEntity> haiZiList;

    public List<HaiZiEntity> getHaiZiList() {
        return haiZiList;
    }

    public void setHaiZiList(List<HaiZiEntity> haiZiList) {
        this.haiZiList = haiZiList;
    }
}
