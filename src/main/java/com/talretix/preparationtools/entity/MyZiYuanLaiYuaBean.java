/*
 * Public-field holder for a pinDaoId and two pinDao names, with no methods.
 */
package com.talretix.preparationtools.entity;

//资源来源
public class MyZiYuanLaiYuaBean {
    public String pinDaoId;
    public String parentPinDaoName;
    public String lastPinDaoName;
}
