/*
 * Holds a list of class groups plus an int role. Each group carries its grade, section and
 * head-teacher details along with a selection flag. The outer class and ClassGroupListBean both
 * implement Serializable so the whole tree can be serialized together. A field type that is not
 * serializable, added to either class, would make serialization fail at run time.
 */
package com.talretix.preparationtools.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class ClassGroupStuEvaluateBean implements Serializable {

    private List<ClassGroupListBean> classGroupList;
    /**
     * role is a bare int; this class gives its values no meaning.
     */
    private int role;

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public List<ClassGroupListBean> getClassGroupList() {
        return classGroupList;
    }

    public void setClassGroupList(List<ClassGroupListBean> classGroupList) {
        this.classGroupList = classGroupList;
    }

    /**
     * One class group. The boolean isSelect is declared below its accessors, but that does not
     * change how it behaves.
     */
    public static class ClassGroupListBean implements Serializable {
        private String classGroupName;
        private String gradeId;
        /**
         * createTime is kept as a long; this class does not fix its unit.
         */
        private long createTime;
        private String classGroupUuidErp;
        /**
         * state is an int code; no values are defined for it here.
         */
        private int state;
        private String gradeTextValue;
        private String sectionId;
        private String sectionTextValue;
        private String headTeacherName;
        /**
         * isHeadTeacher is an int, not a boolean, so callers must compare it with a number. This
         * class defines no values for it.
         */
        private int isHeadTeacher;
        private String headTeacherUserName;
        private String classGroupId;

        /**
         * Under JavaBeans naming, isSelect and setSelect describe a property named select, not
         * isSelect, which matters to any mapper that goes by accessors.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * Defaults to false for each new group, so nothing is selected until setSelect(true) is
         * called.
         */
        private boolean isSelect;

        public String getClassGroupName() {
            return classGroupName;
        }

        public void setClassGroupName(String classGroupName) {
            this.classGroupName = classGroupName;
        }

        public String getGradeId() {
            return gradeId;
        }

        public void setGradeId(String gradeId) {
            this.gradeId = gradeId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getClassGroupUuidErp() {
            return classGroupUuidErp;
        }

        public void setClassGroupUuidErp(String classGroupUuidErp) {
            this.classGroupUuidErp = classGroupUuidErp;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getGradeTextValue() {
            return gradeTextValue;
        }

        public void setGradeTextValue(String gradeTextValue) {
            this.gradeTextValue = gradeTextValue;
        }

        public String getSectionId() {
            return sectionId;
        }

        public void setSectionId(String sectionId) {
            this.sectionId = sectionId;
        }

        public String getSectionTextValue() {
            return sectionTextValue;
        }

        public void setSectionTextValue(String sectionTextValue) {
            this.sectionTextValue = sectionTextValue;
        }

        public String getHeadTeacherName() {
            return headTeacherName;
        }

        public void setHeadTeacherName(String headTeacherName) {
            this.headTeacherName = headTeacherName;
        }

        public int getIsHeadTeacher() {
            return isHeadTeacher;
        }

        public void setIsHeadTeacher(int isHeadTeacher) {
            this.isHeadTeacher = isHeadTeacher;
        }

        public String getHeadTeacherUserName() {
            return headTeacherUserName;
        }

        public void setHeadTeacherUserName(String headTeacherUserName) {
            this.headTeacherUserName = headTeacherUserName;
        }

        public String getClassGroupId() {
            return classGroupId;
        }

        public void setClassGroupId(String classGroupId) {
            this.classGroupId = classGroupId;
        }
    }
}
