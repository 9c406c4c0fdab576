package com.talretix.preparationtools.event;

/**
 * Posted after a resource is deleted; carries the list position of the deleted row.
 */
public class DelSuccessEvent {
	public int delPositiojn;

	public DelSuccessEvent(int delPositiojn) {
		this.delPositiojn = delPositiojn;
	}
}
