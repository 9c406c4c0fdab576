package com.talretix.preparationtools.event;

/**
 * Posted after a lesson is moved or the timetable changes; keCiId is the lesson's uuid when known.
 */
public class TiaoKeEvent {
	String keCiId;

	public String getKeCiId() {
		return keCiId;
	}

	public void setKeCiId(String keCiId) {
		this.keCiId = keCiId;
	}
}
