/*
 * Holds a single public upToken string with no accessors or checks.
 */
package com.talretix.preparationtools.entity;

public class UploadTokenBean {
    public String upToken;
}
