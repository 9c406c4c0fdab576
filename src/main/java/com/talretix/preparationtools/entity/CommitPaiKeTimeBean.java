/*
 * Serializable holder of six schedule strings. Only week and xiuxiTime have both getters and
 * setters; endTime, keshishu, nianyueri and startime have setters alone in this class.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

public class CommitPaiKeTimeBean implements Serializable {
    private String week;
    private String xiuxiTime;
    private String endTime;
    private String keshishu;
    private String nianyueri;
    private String startime;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getXiuxiTime() {
        return xiuxiTime;
    }

    public void setXiuxiTime(String xiuxiTime) {
        this.xiuxiTime = xiuxiTime;
    }

    /**
     * Setter only; this class declares no getter for endTime.
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setKeshishu(String keshishu) {
        this.keshishu = keshishu;
    }

    public void setNianyueri(String nianyueri) {
        this.nianyueri = nianyueri;
    }

    public void setStartime(String startime) {
        this.startime = startime;
    }
}
