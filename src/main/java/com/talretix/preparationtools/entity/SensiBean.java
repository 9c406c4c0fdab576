/*
 * Carries a single public sensi string, null until assigned.
 */
package com.talretix.preparationtools.entity;

public class SensiBean {

    public String sensi;

}
