/*
 * Holds an int code, a message and a list of DataBean entries, each through a getter and setter
 * pair. Each DataBean carries a start and an end time as longs, a uuid String and a selected flag.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class TiaoKeTimeBean {
    private int code;
    private List<DataBean> data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * One entry of the list; selected is a primitive boolean, so it reads false until setSelected
     * changes it, while the uuid String reads null until set.
     */
    public static class DataBean {
        /**
         * endTime and startTime are primitive longs, so each reads 0 until its setter is called
         * and neither can be null.
         */
        private long endTime;
        private String erpDaKeBiaoKeCiUuid;
        private long startTime;
        private boolean selected;

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getErpDaKeBiaoKeCiUuid() {
            return erpDaKeBiaoKeCiUuid;
        }

        public void setErpDaKeBiaoKeCiUuid(String erpDaKeBiaoKeCiUuid) {
            this.erpDaKeBiaoKeCiUuid = erpDaKeBiaoKeCiUuid;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
