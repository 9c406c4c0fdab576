/*
 * Decoded response holding a code, flag and message plus a list of nodes, each with its own ID,
 * parent ID, name, type, times and release and delete markers.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class SelectZoneBean {

    public int code;
    public String flag;
    public String message;
    public List<DataBean> data;



    public static class DataBean {

        public int hasRelease;
        public int nodeType;
        public long createTime;
        public int deleteFlag;
        public String nodeName;
        public String id;
        public String parentId;
        public long modityTime;
        public String description;
        public int isDefaultEvaluationSystem;
        public String unscramble;
        public String appointId;

    }
}
