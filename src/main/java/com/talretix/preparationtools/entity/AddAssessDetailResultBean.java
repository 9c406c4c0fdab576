/*
 * Holds a result code and message in public fields, read and written directly without accessors.
 */
package com.talretix.preparationtools.entity;

public class AddAssessDetailResultBean {
    public int code;
    public String message;
}
