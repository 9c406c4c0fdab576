package com.talretix.preparationtools.interface_;

/**
 * Answer of a confirm dialog: confirm for the positive button, cancel for the other one.
 */
public interface ICallBack {
	void confirm();

	void cancel();
}
