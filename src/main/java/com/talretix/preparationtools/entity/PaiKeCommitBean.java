/*
 * Wraps a reply as code, msg and a DataBean whose classScheduleList holds ClassScheduleListBean
 * rows. Each row holds dateTime, starTime and endTime strings, an int dayOfWeek, a roomName, the
 * roomConflict and timeConflict strings, and an int timeSum. All members are plain fields with
 * getter and setter pairs, so nothing is computed or checked here.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class PaiKeCommitBean {
    /**
     * Defaults to 0 when not set, the same reading as a received 0, so a check on code alone
     * cannot spot a missing value.
     */
    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {
        private List<ClassScheduleListBean> classScheduleList;

        public List<ClassScheduleListBean> getClassScheduleList() {
            return classScheduleList;
        }

        public void setClassScheduleList(List<ClassScheduleListBean> classScheduleList) {
            this.classScheduleList = classScheduleList;
        }

        public static class ClassScheduleListBean {
            /**
             * All time fields are strings, so ordering or duration math must parse them first. The
             * start field is spelled starTime, and its accessors follow that spelling.
             */
            private String dateTime;
            private int dayOfWeek;
            private String endTime;
            /**
             * Strings, not booleans, so a conflict test must compare text. Both are null when the
             * value was not set.
             */
            private String roomConflict;
            private String roomName;
            private String starTime;
            private String timeConflict;
            /**
             * Primitive int, like dayOfWeek, so an unset value reads 0. Nothing here ties it to
             * starTime and endTime.
             */
            private int timeSum;

            public String getDateTime() {
                return dateTime;
            }

            public void setDateTime(String dateTime) {
                this.dateTime = dateTime;
            }

            public int getDayOfWeek() {
                return dayOfWeek;
            }

            public void setDayOfWeek(int dayOfWeek) {
                this.dayOfWeek = dayOfWeek;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getRoomConflict() {
                return roomConflict;
            }

            public void setRoomConflict(String roomConflict) {
                this.roomConflict = roomConflict;
            }

            public String getRoomName() {
                return roomName;
            }

            public void setRoomName(String roomName) {
                this.roomName = roomName;
            }

            public String getStarTime() {
                return starTime;
            }

            public void setStarTime(String starTime) {
                this.starTime = starTime;
            }

            public String getTimeConflict() {
                return timeConflict;
            }

            public void setTimeConflict(String timeConflict) {
                this.timeConflict = timeConflict;
            }

            public int getTimeSum() {
                return timeSum;
            }

            public void setTimeSum(int timeSum) {
                this.timeSum = timeSum;
            }
        }
    }
}
