/*
 * Holds four String values of one schedule entry. It is Serializable, and all its fields are
 * Strings, which are serialisable too, so the object can go through Java serialisation as a whole.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

public class ScheduleVoBean implements Serializable {
    private String endTime;
    private String restTime;
    /**
     * The field is spelled starTime and its accessors are getStarTime and setStarTime, so any code
     * or mapping that looks them up by name must use that spelling as written.
     */
    private String starTime;
    private String timeSum;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRestTime() {
        return restTime;
    }

    public void setRestTime(String restTime) {
        this.restTime = restTime;
    }

    public String getStarTime() {
        return starTime;
    }

    public void setStarTime(String starTime) {
        this.starTime = starTime;
    }

    public String getTimeSum() {
        return timeSum;
    }

    public void setTimeSum(String timeSum) {
        this.timeSum = timeSum;
    }
}
