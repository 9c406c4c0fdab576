package com.talretix.preparationtools.event;

/**
 * Posted after an invitation is published; succeeded tells the friend circle to close.
 */
public class InviteFabuEvent {
	public boolean succeed;

	public InviteFabuEvent(boolean succeed) {
		this.succeed = succeed;
	}
}
