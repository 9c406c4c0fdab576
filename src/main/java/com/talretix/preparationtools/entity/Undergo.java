/*
 * Serializable record of one entry with an id, a text and start and end times, all four kept as
 * Strings behind getter and setter pairs.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 * Java serialization needs every field to be serializable; all four fields are Strings, which are.
 */
public class Undergo implements Serializable {
    private String endTime;
    private String experience;
    private String id;
    private String startTime;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
