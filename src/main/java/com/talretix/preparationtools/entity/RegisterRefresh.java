package com.talretix.preparationtools.entity;

/**
 * Event posted after a registration so the login screen can refresh.
 */
public class RegisterRefresh {
}
