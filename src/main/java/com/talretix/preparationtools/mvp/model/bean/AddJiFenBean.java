/*
 * Holds the five string fields of a points request. The constructor fills them in one call, and
 * they are public fields, so callers can also read or change them directly.
 */
package com.talretix.preparationtools.mvp.model.bean;

public class AddJiFenBean {
    public String userName;//	用户ID---
    public String integralType;// 积分类型
    public String resourceIds;// --	资源Id
    public String tagetUserNames;//--	目标用户ID---
    public String studentIds;//--	学生ID


    public AddJiFenBean(String userName, String integralType, String resourceIds,
                        String tagetUserNames, String studentIds) {
        super();
        this.userName = userName;
        this.integralType = integralType;
        this.resourceIds = resourceIds;
        this.tagetUserNames = tagetUserNames;
        this.studentIds = studentIds;
    }
}
