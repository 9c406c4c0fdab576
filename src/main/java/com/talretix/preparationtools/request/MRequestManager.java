/*
 * Creates one shared instance on the first getInstance call and returns it afterwards;
 * prepareRequest leaves the given request untouched.
 */
package com.talretix.preparationtools.request;

import in.srain.cube.request.RequestBase;

public class MRequestManager{
	private static MRequestManager sInstance;
	public static MRequestManager getInstance() {
		if (sInstance == null) {
			sInstance = new MRequestManager();
		}
		return sInstance;
	}
	public void prepareRequest(RequestBase request) {

	}
}
