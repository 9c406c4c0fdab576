package com.talretix.preparationtools.entity;

public class PinDaoInfo {
    private String pinDaoMingCheng;

    public String getPinDaoMingCheng() {
        return pinDaoMingCheng;
    }

    public void setPinDaoMingCheng(String pinDaoMingCheng) {
        this.pinDaoMingCheng = pinDaoMingCheng;
    }
}
