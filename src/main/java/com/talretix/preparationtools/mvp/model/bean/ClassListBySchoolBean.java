package com.talretix.preparationtools.mvp.model.bean;

/**
 * A class of a school.
 */
public class ClassListBySchoolBean {
}
