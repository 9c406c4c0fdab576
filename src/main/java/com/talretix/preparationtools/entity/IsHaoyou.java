/*
 * Wraps one boolean, data, which stays false until set.
 */
package com.talretix.preparationtools.entity;

public class IsHaoyou {
    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
