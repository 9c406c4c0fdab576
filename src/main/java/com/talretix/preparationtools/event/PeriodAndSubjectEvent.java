package com.talretix.preparationtools.event;

/**
 * Carries the chosen teaching period and subject as one display text.
 */
public class PeriodAndSubjectEvent {
	private String periodAndSubject;

	public String getPeriodAndSubject() {
		return periodAndSubject;
	}

	public void setPeriodAndSubject(String periodAndSubject) {
		this.periodAndSubject = periodAndSubject;
	}
}
