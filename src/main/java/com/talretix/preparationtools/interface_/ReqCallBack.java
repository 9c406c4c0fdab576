package com.talretix.preparationtools.interface_;

/**
 * Outcome of an OkHttp request: the result on success, or an error message.
 */
public interface ReqCallBack<T> {
	void onReqSuccess(T result);

	void onReqFailed(String errorMsg);
}
