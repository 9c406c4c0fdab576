/*
 * Pairs a city name String with a long cityID; it implements Serializable, so both fields go into
 * its serialized form.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

public class CityInfo implements Serializable {
    private String city;
    /**
     * Primitive long, 0 until set.
     */
    private long cityID;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public long getCityID() {
        return cityID;
    }

    public void setCityID(long cityID) {
        this.cityID = cityID;
    }
}
