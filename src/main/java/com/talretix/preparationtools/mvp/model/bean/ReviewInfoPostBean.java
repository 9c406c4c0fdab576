/*
 * Holds filter values for a request. Two constructors set either three identifiers or those plus
 * three int flags, and the remaining fields are filled through setters.
 */
package com.talretix.preparationtools.mvp.model.bean;

public class ReviewInfoPostBean {
    String paperId;
    String reviewBlockId;
    String userId;
    /**
     * Primitive ints, so the three-argument constructor leaves all three flags at 0.
     */
    int processFlag;
    int goalFlag;
    int statusFlag;
    /**
     * Boxed Float, so goal stays null unless setGoal is called, since neither constructor sets it.
     */
    Float goal;
    /**
     * goalOrder and timeOrder are free-form strings with no values checked here, and both stay
     * null unless set.
     */
    String goalOrder;
    String timeOrder;

    /**
     * The shorter form: the three flags keep their default of 0, and goal, goalOrder and timeOrder
     * remain null.
     */
    public ReviewInfoPostBean(String paperId, String reviewBlockId, String userId) {
        this.paperId = paperId;
        this.reviewBlockId = reviewBlockId;
        this.userId = userId;
    }

    /**
     * The full form, where the argument order after userId is processFlag, goalFlag, statusFlag.
     */
    public ReviewInfoPostBean(String paperId, String reviewBlockId, String userId, int processFlag, int goalFlag, int statusFlag) {
        this.paperId = paperId;
        this.reviewBlockId = reviewBlockId;
        this.userId = userId;
        this.processFlag = processFlag;
        this.goalFlag = goalFlag;
        this.statusFlag = statusFlag;
    }

    public String getGoalOrder() {
        return goalOrder;
    }

    public String getTimeOrder() {
        return timeOrder;
    }

    public void setTimeOrder(String timeOrder) {
        this.timeOrder = timeOrder;
    }

    public void setGoalOrder(String goalOrder) {
        this.goalOrder = goalOrder;
    }


    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getReviewBlockId() {
        return reviewBlockId;
    }

    public void setReviewBlockId(String reviewBlockId) {
        this.reviewBlockId = reviewBlockId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getProcessFlag() {
        return processFlag;
    }

    public void setProcessFlag(int processFlag) {
        this.processFlag = processFlag;
    }

    public int getGoalFlag() {
        return goalFlag;
    }

    public void setGoalFlag(int goalFlag) {
        this.goalFlag = goalFlag;
    }

    public int getStatusFlag() {
        return statusFlag;
    }

    public void setStatusFlag(int statusFlag) {
        this.statusFlag = statusFlag;
    }


    public Float getGoal() {
        return goal;
    }

    public void setGoal(Float goal) {
        this.goal = goal;
    }
}
