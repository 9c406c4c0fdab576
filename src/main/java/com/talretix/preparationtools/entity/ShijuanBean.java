/*
 * An empty class with no fields, methods or supertype besides Object.
 */
package com.talretix.preparationtools.entity;

public class ShijuanBean {
}
