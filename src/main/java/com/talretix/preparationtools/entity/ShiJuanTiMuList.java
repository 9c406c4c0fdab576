/*
 * Holds one list of ShiJuanTiMuListDetail entries together with counts, totals and several text
 * values. Every field has a plain getter and setter. The numbers are stored, never computed, so
 * each value is exactly what was last set.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class ShiJuanTiMuList {
    private String audioPath;
    /**
     * exerciseCount is set on its own. Nothing here keeps it equal to the size of list, so the two
     * can differ.
     */
    private int exerciseCount;
    private String fileType;
    /**
     * list is null until set and is returned by reference, so changes made through the getter
     * alter this object.
     */
    private List<ShiJuanTiMuListDetail> list;
    private String message;
    private String name;
    private String nextAnswerId;
    private String result;
    /**
     * totalScore and totalTime are primitive ints set directly and not summed from list. When
     * unset they read as 0.
     */
    private int totalScore;
    private int totalTime;
    /**
     * The accessors for wRevNum keep the lowercase w, as getwRevNum and setwRevNum, so callers
     * must use those exact names.
     */
    private int wRevNum;

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public int getExerciseCount() {
        return exerciseCount;
    }

    public void setExerciseCount(int exerciseCount) {
        this.exerciseCount = exerciseCount;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public List<ShiJuanTiMuListDetail> getList() {
        return list;
    }

    public void setList(List<ShiJuanTiMuListDetail> list) {
        this.list = list;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNextAnswerId() {
        return nextAnswerId;
    }

    public void setNextAnswerId(String nextAnswerId) {
        this.nextAnswerId = nextAnswerId;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getwRevNum() {
        return wRevNum;
    }

    public void setwRevNum(int wRevNum) {
        this.wRevNum = wRevNum;
    }
}
