/*
 * Describes one item of the teachTimeScene list in MomentEntity: text content, course and grade
 * fields, an id, a list of MomentImageList entries, and a nested UserBean with avatar and name.
 * Every member is a field with a getter and a setter, so the object holds no logic and no derived
 * values.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class MomentInfoEntity {
    private String content;
    /**
     * Integer rather than int, so an unset value stays null, and unboxing it into an int throws
     * NullPointerException.
     */
    private Integer courseType;
    private String createTime2;
    /**
     * Primitive int, so an unset flag reads as 0, unlike courseType.
     */
    private int flag;
    private String grade;
    private String id;
    private String section;
    private String subject;
    /**
     * Null until set. The list is stored and returned as the same reference, so changes made
     * through the getter's result alter this entity.
     */
    private List<MomentImageList> tsp;
    private UserBean user;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getCourseType() {
        return courseType;
    }

    public void setCourseType(Integer courseType) {
        this.courseType = courseType;
    }

    public String getCreateTime2() {
        return createTime2;
    }

    public void setCreateTime2(String createTime2) {
        this.createTime2 = createTime2;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public List<MomentImageList> getTsp() {
        return tsp;
    }

    public void setTsp(List<MomentImageList> tsp) {
        this.tsp = tsp;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public static class UserBean {
        private String avatar;
        private String name;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
