/*
 * Holds one scheduled course entry as a Serializable bean whose private fields are each read and
 * written only through a plain getter and setter. Times appear in two forms: startTime and endTime
 * are strings, while startTimeStr and endTimeStr are longs. The class does no conversion between
 * the two forms and no consistency check. Int and long fields read 0 and String fields read null
 * until set, and the yes-or-no values isAboutNetwork and isBargainPrice are kept as strings.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure. Any field
 * change makes previously serialized instances unreadable.
 */
public class NewSKeciDetalisBean implements Serializable {
    /**
     * This count is stored as a String, so arithmetic on it needs parsing first, and a non-numeric
     * value is stored without complaint.
     */
    private String scheduleCount;
    private String monthDay;

    /**
     * This is a plain int with no range check, and it reads 0 if never set.
     */
    private int dayOfWeek;
    private int restTime;//休息时间
    private String className;
    private String startTime;

    private String subjectText;
    /**
     * courseTime, classTime and courseHour are three separate ints that nothing in the class links
     * or derives from each other.
     */
    private int courseTime;//课程时间
    private int teachingType;//授课类型
    private String courseName;

    private String classId;
    private int classTime;

    private String endTime;
    /**
     * The price is kept as a String, with no parsing, rounding or currency handling here.
     */
    private String unitPrice;
    private int courseType;//课程类型
    private String roomId;//教室id

    /**
     * This is a String, not a boolean, so checks on it need string comparison and must allow for
     * null when it was never set.
     */
    private String isAboutNetwork;//是否关联网络课

    private int bespokeCourseType;//预约课课程类型

    /**
     * Despite the Str suffix, this and endTimeStr are longs that default to 0. They are set
     * independently of the startTime and endTime strings.
     */
    private long startTimeStr;//课程开课时间

    private long endTimeStr;//课程下课时间

    private String url;//网络课链接

    private String description;//网络课描述

    private int courseHour;//课时

    private String gradeText;

    private String roomName;//教室名称

    private String sectionText;//节次名称

    /**
     * Like isAboutNetwork, this is a String whose accessors are getIsBargainPrice and
     * setIsBargainPrice, giving the bean property isBargainPrice.
     */
    private String isBargainPrice;//是否是特价商品

    private String batches;//课程批次

    /**
     * This count defaults to 0 and accepts any int, including negatives.
     */
    private int ziYuanShu;//资源数量

    private int liveType;//直播类型

    private String  liaoTianQunId;//聊天群id

    private int  manageType;//课程管理方式

    private int  classGroupType;//班级组类型

    public String getLiaoTianQunId() {
        return liaoTianQunId;
    }

    public void setLiaoTianQunId(String liaoTianQunId) {
        this.liaoTianQunId = liaoTianQunId;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public int getClassGroupType() {
        return classGroupType;
    }

    public void setClassGroupType(int classGroupType) {
        this.classGroupType = classGroupType;
    }

    public int getManageType() {
        return manageType;
    }

    public void setManageType(int manageType) {
        this.manageType = manageType;
    }

    public String getIsBargainPrice() {
        return isBargainPrice;
    }

    public void setIsBargainPrice(String isBargainPrice) {
        this.isBargainPrice = isBargainPrice;
    }

    public String getSectionText() {
        return sectionText;
    }

    public void setSectionText(String sectionText) {
        this.sectionText = sectionText;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBatches() {
        return batches;
    }

    public void setBatches(String batches) {
        this.batches = batches;
    }

    /**
     * This returns the stored string unchanged, so callers see null rather than a false value when
     * it was never set.
     */
    public String getIsAboutNetwork() {
        return isAboutNetwork;
    }

    public void setIsAboutNetwork(String isAboutNetwork) {
        this.isAboutNetwork = isAboutNetwork;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * This returns 0 when unset; a caller treating it as a timestamp should check for that before
     * using it.
     */
    public long getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(long endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public long getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(long startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public int getBespokeCourseType() {
        return bespokeCourseType;
    }

    public void setBespokeCourseType(int bespokeCourseType) {
        this.bespokeCourseType = bespokeCourseType;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }


    public String getGradeText() {
        return gradeText;
    }

    public void setGradeText(String gradeText) {
        this.gradeText = gradeText;
    }

    public int getRestTime() {
        return restTime;
    }

    public void setRestTime(int restTime) {
        this.restTime = restTime;
    }

    public String getMonthDay() {
        return monthDay;
    }

    public void setMonthDay(String monthDay) {
        this.monthDay = monthDay;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getScheduleCount() {
        return scheduleCount;
    }

    public void setScheduleCount(String scheduleCount) {
        this.scheduleCount = scheduleCount;
    }

    public int getCourseHour() {
        return courseHour;
    }

    public void setCourseHour(int courseHour) {
        this.courseHour = courseHour;
    }

    public int getClassTime() {
        return classTime;
    }

    public void setClassTime(int classTime) {
        this.classTime = classTime;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getSubjectText() {
        return subjectText;
    }

    public void setSubjectText(String subjectText) {
        this.subjectText = subjectText;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getTeachingType() {
        return teachingType;
    }

    public void setTeachingType(int teachingType) {
        this.teachingType = teachingType;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getCourseTime() {
        return courseTime;
    }

    public void setCourseTime(int courseTime) {
        this.courseTime = courseTime;
    }

    /**
     * Like the other int getters, this returns 0 when the field was never assigned, which cannot
     * be told apart from an explicit 0.
     */
    public int getZiYuanShu() {
        return ziYuanShu;
    }

    public void setZiYuanShu(int ziYuanShu) {
        this.ziYuanShu = ziYuanShu;
    }


}
