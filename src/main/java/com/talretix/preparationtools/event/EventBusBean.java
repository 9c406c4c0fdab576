package com.talretix.preparationtools.event;

/**
 * General EventBus message: a numeric code telling subscribers what happened, and a text that
 * goes with it (an id, a name, a date or a tag such as "lastAnserId"). The message may be null.
 */
public class EventBusBean {
	private int eventCode;
	private String eventMessage;

	public EventBusBean(int eventCode, String eventMessage) {
		this.eventCode = eventCode;
		this.eventMessage = eventMessage;
	}

	public int getEventCode() {
		return eventCode;
	}

	public String getEventMessage() {
		return eventMessage;
	}
}
