package com.talretix.preparationtools.event;

/**
 * Posted after a paper is marked; isRefresh asks the resource lists to reload.
 */
public class RefreshShijuan {
	boolean isRefresh;

	public RefreshShijuan(boolean isRefresh) {
		this.isRefresh = isRefresh;
	}

	public boolean isRefresh() {
		return isRefresh;
	}
}
