/*
 * Public-field holder for a response made of msg, code and a DataBean. The DataBean carries lists
 * of organizations, scheduled items, students and class groups as nested beans. It also repeats
 * code and msg and holds a field of its own type, so the structure can nest to any depth. There
 * are no methods, and every field is read and written directly.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class OrgListStuBean {

    public String msg;
    public DataBean data;
    public int code;

    public static class DataBean {

        public int code;
        public String msg;
        /**
         * A field of DataBean's own type allows nesting. A null value ends the chain.
         */
        public DataBean data;
        public List<OrgListBean> orgList;
        public List<ScheduledListBean> scheduledList;
        public List<StudentListBean> studentList;
        public List<ClassGroupListBean> classGroupList;

        public static class OrgListBean {
            public int manageType;
            public String organizationId;
            public String orgName;
        }

        /**
         * Each scheduled entry pairs class and schedule ids with a name and two long times. The
         * unit of those times is not fixed by this class.
         */
        public static class ScheduledListBean {
            public String erpDaKeBiaoKeCiUuid;
            public String classScheduleId;
            public String classId;
            public String className;
            public long startTime;
            public long endTime;
        }

        public static class StudentListBean {
            public String studentUuidErp;
            public String studentId;
            public String stuName;
        }

        /**
         * Class group entry with ids, names, an int state and a long createTime. This class does
         * not define what state's values mean.
         */
        public static class ClassGroupListBean {
            public String gradeId;
            public String classGroupId;
            public String classGroupUuidErp;
            public String classGroupName;
            public String gradeTextValue;
            public int state;
            public long createTime;
        }
    }
}
