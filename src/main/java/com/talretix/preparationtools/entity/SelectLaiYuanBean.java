/*
 * Holds an id and a name as two public, mutable strings.
 */
package com.talretix.preparationtools.entity;

public class SelectLaiYuanBean {

    public String laiyuanId;
    public String laiYuanName;
}
