package com.talretix.preparationtools.event;

/**
 * Asks the screen whose simple class name is mFinishActivityName to close.
 */
public class FinishEvent {
	public String mFinishActivityName;
}
