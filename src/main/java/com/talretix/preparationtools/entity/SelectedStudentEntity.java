/*
 * An empty class with no fields or methods, so an instance holds no data.
 */
package com.talretix.preparationtools.entity;

public class SelectedStudentEntity {
}
