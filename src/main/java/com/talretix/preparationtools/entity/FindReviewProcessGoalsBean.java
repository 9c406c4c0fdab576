/*
 * Carries four goal-completion figures (avgGoal, minGoal, maxGoal and myAvgGoal) as primitive
 * floats behind plain getters and setters, with no checks.
 */
package com.talretix.preparationtools.entity;

public class FindReviewProcessGoalsBean {

    /**
     * 本区平均目标达成度
     */
    private float avgGoal;
    /**
     * 最低目标达成度
     */
    private float minGoal;
    /**
     * 最高目标达成度
     */
    private float maxGoal;
    /**
     * 我的目标达成度
     */
    private float myAvgGoal;

    /**
     * Primitive floats start at 0.0f, so an unset figure reads the same as a real zero; nothing
     * checks that minGoal is at most maxGoal.
     */
    public float getAvgGoal() {
        return avgGoal;
    }

    public void setAvgGoal(float avgGoal) {
        this.avgGoal = avgGoal;
    }

    public float getMinGoal() {
        return minGoal;
    }

    public void setMinGoal(float minGoal) {
        this.minGoal = minGoal;
    }

    public float getMaxGoal() {
        return maxGoal;
    }

    public void setMaxGoal(float maxGoal) {
        this.maxGoal = maxGoal;
    }

    public float getMyAvgGoal() {
        return myAvgGoal;
    }

    public void setMyAvgGoal(float myAvgGoal) {
        this.myAvgGoal = myAvgGoal;
    }
}
