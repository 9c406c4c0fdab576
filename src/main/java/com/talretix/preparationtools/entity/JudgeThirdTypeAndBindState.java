/*
 * Pairs a String bindState with an int thirdType; bindState is null and thirdType is 0 until set.
 */
package com.talretix.preparationtools.entity;

public class JudgeThirdTypeAndBindState {
    private String bindState;
    private int thirdType;

    public String getBindState() {
        return bindState;
    }

    public void setBindState(String bindState) {
        this.bindState = bindState;
    }

    public int getThirdType() {
        return thirdType;
    }

    public void setThirdType(int thirdType) {
        this.thirdType = thirdType;
    }
}
