package com.talretix.preparationtools.event;

/**
 * Tells the month views of the timetable to reload.
 */
public class KeBiaoEvent {
}
