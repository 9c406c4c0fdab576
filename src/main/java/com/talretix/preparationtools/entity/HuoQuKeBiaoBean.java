/*
 * Flat holder for one class schedule entry: strings for names, ids and times, int fields for
 * counts, types and calendar positions, and a long startTime. It has no logic, and every accessor
 * reads or writes one field. Primitive fields read 0 until set, while strings read null.
 */
package com.talretix.preparationtools.entity;

public class HuoQuKeBiaoBean {
    private String className;
    private String classScheduleId;
    private int classSource;
    private String courseId;
    /**
     * A String with no parsing here; the numeric dayOfMonth, dayOfWeek and weekOfMonth are stored
     * separately, and nothing keeps them consistent with it.
     */
    private String date;
    private int dayOfMonth;
    /**
     * No range check; any value that is set, including one outside calendar bounds, is kept.
     */
    private int dayOfWeek;
    private String endTimeStr;
    /**
     * Same field name and String type as in ChaKanKeciResourceBean.KeBiaoZiYuanBean.
     */
    private String erpDaKeBiaoKeCiUuid;
    /**
     * Primitive int despite the is prefix; the class does not limit it to 0 or 1.
     */
    private int isAboutNetWork;
    private String jgJixoXueDian;
    private int pinKeLeiXing;
    /**
     * A long and the only 64-bit field; startTimeStr is a separate String and is not derived from
     * it here.
     */
    private long startTime;
    /**
     * Set independently of startTime, so the two can disagree if a caller updates only one of
     * them.
     */
    private String startTimeStr;
    private int statusCount;
    /**
     * Counts are plain ints with no lower bound, so a negative value is stored as given.
     */
    private int studentCount;
    /**
     * Primitive int with no fixed set of allowed values in this class; unset reads 0.
     */
    private int teachingType;
    private int weekOfMonth;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassScheduleId() {
        return classScheduleId;
    }

    public void setClassScheduleId(String classScheduleId) {
        this.classScheduleId = classScheduleId;
    }

    public int getClassSource() {
        return classSource;
    }

    public void setClassSource(int classSource) {
        this.classSource = classSource;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public void setDayOfMonth(int dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public String getErpDaKeBiaoKeCiUuid() {
        return erpDaKeBiaoKeCiUuid;
    }

    public void setErpDaKeBiaoKeCiUuid(String erpDaKeBiaoKeCiUuid) {
        this.erpDaKeBiaoKeCiUuid = erpDaKeBiaoKeCiUuid;
    }

    public int getIsAboutNetWork() {
        return isAboutNetWork;
    }

    public void setIsAboutNetWork(int isAboutNetWork) {
        this.isAboutNetWork = isAboutNetWork;
    }

    public String getJgJixoXueDian() {
        return jgJixoXueDian;
    }

    public void setJgJixoXueDian(String jgJixoXueDian) {
        this.jgJixoXueDian = jgJixoXueDian;
    }

    public int getPinKeLeiXing() {
        return pinKeLeiXing;
    }

    public void setPinKeLeiXing(int pinKeLeiXing) {
        this.pinKeLeiXing = pinKeLeiXing;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public int getStatusCount() {
        return statusCount;
    }

    public void setStatusCount(int statusCount) {
        this.statusCount = statusCount;
    }

    public int getStudentCount() {
        return studentCount;
    }

    public void setStudentCount(int studentCount) {
        this.studentCount = studentCount;
    }

    public int getTeachingType() {
        return teachingType;
    }

    public void setTeachingType(int teachingType) {
        this.teachingType = teachingType;
    }

    public int getWeekOfMonth() {
        return weekOfMonth;
    }

    /**
     * Stored without checking it against dayOfMonth or date.
     */
    public void setWeekOfMonth(int weekOfMonth) {
        this.weekOfMonth = weekOfMonth;
    }
}
