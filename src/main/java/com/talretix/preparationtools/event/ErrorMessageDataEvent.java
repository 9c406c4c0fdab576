package com.talretix.preparationtools.event;

/**
 * Marker event for a network error; its subscriber only reacts to its arrival.
 */
public class ErrorMessageDataEvent {
}
