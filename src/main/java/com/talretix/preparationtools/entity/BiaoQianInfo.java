/*
 * Holds two string fields, biaoQianMingCheng and mingCheng, each with a plain getter and setter
 * and no checks; either stays null until its setter runs.
 */
package com.talretix.preparationtools.entity;

public class BiaoQianInfo {
    private String biaoQianMingCheng;
    private String mingCheng;

    public String getBiaoQianMingCheng() {
        return biaoQianMingCheng;
    }

    public void setBiaoQianMingCheng(String biaoQianMingCheng) {
        this.biaoQianMingCheng = biaoQianMingCheng;
    }

    public String getMingCheng() {
        return mingCheng;
    }

    public void setMingCheng(String mingCheng) {
        this.mingCheng = mingCheng;
    }
}
