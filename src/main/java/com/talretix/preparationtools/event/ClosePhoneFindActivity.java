package com.talretix.preparationtools.event;

/**
 * Posted on EventBus to ask the screen subscribed to it to close; isClose is false unless set.
 */
public class ClosePhoneFindActivity {
	public boolean isClose;
}
