/*
 * Declares one request method and the callback pair that receives its success or failure message.
 */
package com.talretix.preparationtools.mvp.presenters;

public interface AddIntegralPresenter {

	void addIntefralNetWork(String integralType ,String targetIds, String studentIds);

	interface AddIntefralNetWorkResult{
		
		void AddIntefralSuccess(String msg);
		
		void AddIntefralSuccessFail(String msg);
	}
}
