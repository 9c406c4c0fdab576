/*
 * Carries one block's figures as plain fields: identifiers, names and scores as strings, progress
 * counters and a mode as ints, a boolean flag, a paperId, and a parallel set of review-prefixed
 * id, name and score strings. Every accessor reads or writes a single field with no checks, so
 * counters start at 0, strings at null and the flag at false, and no relation such as dealNum not
 * exceeding allTaskNum is enforced.
 */
package com.talretix.preparationtools.entity;

public class BlockBean {
    private String blockId;
    private String blockName;

    /**
     * blockScore is text, so comparing or summing scores needs parsing by the caller; a null or
     * non-numeric string is passed through unchanged.
     */
    public String getBlockScore() {
        return blockScore;
    }

    public void setBlockScore(String blockScore) {
        this.blockScore = blockScore;
    }

    private String blockScore;
    private int dealNum;
    private int allTaskNum;
    private int assignModel;
    private boolean reviewFlag;

    /**
     * isReviewFlag and getReviewFlag both return this same field, so either name reads the value
     * last given to setReviewFlag.
     */
    public boolean isReviewFlag() {
        return reviewFlag;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    private String paperId;

    public String getReviewBlockId() {
        return reviewBlockId;
    }

    public void setReviewBlockId(String reviewBlockId) {
        this.reviewBlockId = reviewBlockId;
    }

    public String getReviewBlockName() {
        return reviewBlockName;
    }

    public void setReviewBlockName(String reviewBlockName) {
        this.reviewBlockName = reviewBlockName;
    }

    public String getReviewBlockScore() {
        return reviewBlockScore;
    }

    public void setReviewBlockScore(String reviewBlockScore) {
        this.reviewBlockScore = reviewBlockScore;
    }

    /**
     * The review fields are independent of blockId, blockName and blockScore; setting one set
     * never copies into the other.
     */
    private String reviewBlockId;
    private String reviewBlockName;
    private String reviewBlockScore;

    public int getSumNum() {
        return sumNum;
    }

    public void setSumNum(int sumNum) {
        this.sumNum = sumNum;
    }

    private int sumNum;
    public int getMyDoneNum() {
        return myDoneNum;
    }

    public void setMyDoneNum(int myDoneNum) {
        this.myDoneNum = myDoneNum;
    }

    private int myDoneNum;
    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public int getDealNum() {
        return dealNum;
    }

    public void setDealNum(int dealNum) {
        this.dealNum = dealNum;
    }

    public int getAllTaskNum() {
        return allTaskNum;
    }

    public void setAllTaskNum(int allTaskNum) {
        this.allTaskNum = allTaskNum;
    }

    public int getAssignModel() {
        return assignModel;
    }

    public void setAssignModel(int assignModel) {
        this.assignModel = assignModel;
    }

    public boolean getReviewFlag() {
        return reviewFlag;
    }

    public void setReviewFlag(boolean reviewFlag) {
        this.reviewFlag = reviewFlag;
    }
}
