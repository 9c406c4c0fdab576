/*
 * Holds one set of summary statistics as independent fields, each read and written through a plain
 * getter and setter with nothing computed, checked or converted. Counts use boxed Integer, the
 * high and low values use Double, and the percentages and the average use String. Any of them can
 * be null when unset, so numeric work needs type-aware handling by the caller.
 */
package com.talretix.preparationtools.mvp.model.bean;

public class TestAnalyInfoBean {
    /**
     * Percent values are stored as text exactly as given; no rounding, parsing or range check
     * happens here.
     */
    private String subjectivePercent;
    private String avgGoal;
    /**
     * Integer rather than int, so an unset count is null, and unboxing it in arithmetic such as
     * nopassNum + passNum throws NullPointerException.
     */
    private Integer nopassNum;
    private String gValue;
    private String subject;
    private String nopassPercent;
    private String className;
    private String classId;
    /**
     * highGoal and lowGoal are Double while avgGoal is String, so comparing the average with them
     * requires parsing avgGoal first.
     */
    private Double highGoal;
    private String goodPercent;
    private String grade;
    private String objectivePercent;
    private Integer answerNum;
    private String greatPercent;
    private Integer greatNum;
    private String passPercent;
    private String totalPercent;
    private Integer studentNum;
    private Double lowGoal;
    private Integer goodNum;
    private Integer passNum;

    public String getSubjectivePercent() {
        return subjectivePercent;
    }

    public void setSubjectivePercent(String subjectivePercent) {
        this.subjectivePercent = subjectivePercent;
    }

    public String getAvgGoal() {
        return avgGoal;
    }

    public void setAvgGoal(String avgGoal) {
        this.avgGoal = avgGoal;
    }

    public Integer getNopassNum() {
        return nopassNum;
    }

    public void setNopassNum(Integer nopassNum) {
        this.nopassNum = nopassNum;
    }

    /**
     * The lowercase g after get keeps the JavaBeans property name as gValue; renaming the pair to
     * getGValue/setGValue would yield the property name GValue instead.
     */
    public String getgValue() {
        return gValue;
    }

    public void setgValue(String gValue) {
        this.gValue = gValue;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getNopassPercent() {
        return nopassPercent;
    }

    public void setNopassPercent(String nopassPercent) {
        this.nopassPercent = nopassPercent;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public Double getHighGoal() {
        return highGoal;
    }

    public void setHighGoal(Double highGoal) {
        this.highGoal = highGoal;
    }

    public String getGoodPercent() {
        return goodPercent;
    }

    public void setGoodPercent(String goodPercent) {
        this.goodPercent = goodPercent;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getObjectivePercent() {
        return objectivePercent;
    }

    public void setObjectivePercent(String objectivePercent) {
        this.objectivePercent = objectivePercent;
    }

    public Integer getAnswerNum() {
        return answerNum;
    }

    public void setAnswerNum(Integer answerNum) {
        this.answerNum = answerNum;
    }

    public String getGreatPercent() {
        return greatPercent;
    }

    public void setGreatPercent(String greatPercent) {
        this.greatPercent = greatPercent;
    }

    public Integer getGreatNum() {
        return greatNum;
    }

    public void setGreatNum(Integer greatNum) {
        this.greatNum = greatNum;
    }

    public String getPassPercent() {
        return passPercent;
    }

    public void setPassPercent(String passPercent) {
        this.passPercent = passPercent;
    }

    public String getTotalPercent() {
        return totalPercent;
    }

    public void setTotalPercent(String totalPercent) {
        this.totalPercent = totalPercent;
    }

    public Integer getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(Integer studentNum) {
        this.studentNum = studentNum;
    }

    public Double getLowGoal() {
        return lowGoal;
    }

    public void setLowGoal(Double lowGoal) {
        this.lowGoal = lowGoal;
    }

    public Integer getGoodNum() {
        return goodNum;
    }

    public void setGoodNum(Integer goodNum) {
        this.goodNum = goodNum;
    }

    /**
     * Nothing in this class checks that greatNum, goodNum, passNum and nopassNum agree with
     * studentNum or answerNum, or that each percent matches its count; callers get back exactly
     * what was set.
     */
    public Integer getPassNum() {
        return passNum;
    }

    public void setPassNum(Integer passNum) {
        this.passNum = passNum;
    }
}
