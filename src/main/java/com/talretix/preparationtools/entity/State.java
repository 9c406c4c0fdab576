/*
 * Holds one public mutable boolean that is read and written directly, with no accessors. It starts
 * as false.
 */
package com.talretix.preparationtools.entity;

public class State {
    public boolean isChecked;
}
