package com.talretix.preparationtools.activity;

import java.io.Serializable;

/** A district of a city (PreparationModel2.tongGuoCityIDHuoQuQu), passed between the city screens. */
public class AreaInfo implements Serializable {
    private String area;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
