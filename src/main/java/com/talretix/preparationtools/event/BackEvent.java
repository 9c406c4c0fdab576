/*
 * Holds one boolean flag, false until setBack is called, read back through isBack.
 */
package com.talretix.preparationtools.event;

public class BackEvent {
	boolean isBack;

	public boolean isBack() {
		return isBack;
	}

	public void setBack(boolean isBack) {
		this.isBack = isBack;
	}
	
	
}
