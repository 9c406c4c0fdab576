/*
 * Sends a points-style request for the logged-in user and reports the outcome through a callback.
 * The constructor reads the user name once from the default MMKV store. addIntefralNetWork builds
 * a parameter map from that name and its arguments, then posts it asynchronously to
 * APPFINAL.ADD_INTEGRAL through OkhttpRequestManager. The reply is parsed into a BaseDataEntity. A
 * code of 1 calls the success callback and then posts an EventBusBean with id 153. Any other code,
 * or a transport failure, goes to the fail callback.
 */
package com.talretix.preparationtools.mvp.presenters;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.entity.BaseDataEntity;
import com.talretix.preparationtools.event.EventBusBean;
import com.talretix.preparationtools.event.EventCenter;
import com.talretix.preparationtools.interface_.ReqCallBack;
import com.talretix.preparationtools.utils.OkhttpRequestManager;
import com.talretix.preparationtools.utils.TextUtil;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

public class AddIntefralPresenterImlp implements AddIntegralPresenter {

	/**
	 * Receives every outcome of a request, both server rejections and transport errors.
	 */
	private AddIntefralNetWorkResult mAddIntefralNetWorkResult;
	private Context mContext;
	private String userName;

	public AddIntefralPresenterImlp(AddIntefralNetWorkResult mAddIntefralNetWorkResult, Context mContext) {
		this.mAddIntefralNetWorkResult=mAddIntefralNetWorkResult;
		this.mContext=mContext;
		// Read only here, so a name stored after construction is not seen by this instance.
		userName = MMKV.defaultMMKV().decodeString("talretix_ruanko_user_name");

	}

	@Override
	public void addIntefralNetWork(String integralType ,final String targetIds, String studentIds) {
		HashMap<String,Object>  params = new HashMap<>();
		params.put("userName", userName);
		params.put("integralType", integralType);
		// Calling equals on integralType means it must not be null. Type "10" always sends
		// targetIds as resourceIds, even when empty.
		if(integralType.equals("10")){
			params.put("resourceIds", targetIds);
		}else{
			// For all other types, the target names are added only when non-empty, so the key is
			// absent rather than blank.
			if(!TextUtil.isEmpty(targetIds)){
				params.put("tagetUserNames", targetIds);
			}
		}
		if(!TextUtil.isEmpty(studentIds)){
			params.put("studentIds", studentIds);
		}
		OkhttpRequestManager.getInstance(mContext).requestAsyn(APPFINAL.ADD_INTEGRAL, 1, params, new ReqCallBack<String>() {
			@Override
			public void onReqSuccess(String result) {
					BaseDataEntity resultData = JSONObject.parseObject(result,BaseDataEntity.class);
					// Only code 1 counts as success. Code 0 or any other value is routed to the
					// fail callback with the server's message.
					if (resultData.getCode() == 1) {
						mAddIntefralNetWorkResult.AddIntefralSuccess(resultData.getMsg());
						// Posted after the callback, so the direct caller is notified before any
						// event listeners.
						EventCenter.getInstance().post(new EventBusBean(153,""));
					} else {
						mAddIntefralNetWorkResult.AddIntefralSuccessFail(resultData.getMsg());
					}
			}
			
			@Override
			public void onReqFailed(String errorMsg) {
				// The same fail callback serves both a network error and a rejected request, so
				// the view cannot tell them apart.
				mAddIntefralNetWorkResult.AddIntefralSuccessFail(errorMsg);
			}
		});
	}
}
