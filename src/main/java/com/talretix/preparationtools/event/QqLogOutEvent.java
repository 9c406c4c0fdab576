package com.talretix.preparationtools.event;

/**
 * Posted when leaving a QQ-bound screen; a true qqLogOut makes the login screen log out of QQ.
 */
public class QqLogOutEvent {
	public boolean qqLogOut;
}
