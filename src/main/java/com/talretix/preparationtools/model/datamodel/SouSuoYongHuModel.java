/*
 * Searches users by a key string on behalf of the current user, with SouSuoYongHuResult as the
 * result type. Both public overloads send the same two query parameters to the same URL: the
 * current user's id from the MyApplication singleton, and the key under beiYongHuMing. One
 * overload answers through a new SimpleRequest and the given handler. The other answers through
 * the caller's MCacheRequest, with a cache time of 3 and caching disabled. The superclass query
 * hooks are empty, and the page info is never read.
 */
package com.talretix.preparationtools.model.datamodel;

import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.entity.SouSuoYongHuResult;
import com.talretix.preparationtools.request.MCacheRequest;

import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestJsonHandler;
import in.srain.cube.request.SimpleRequest;
import in.srain.cube.views.list.ListPageInfo;

import java.io.Serializable;
import java.util.Map;

public class SouSuoYongHuModel extends AbsPagedListDataModel<SouSuoYongHuResult> implements
		Serializable {

	public SouSuoYongHuModel(int numPerPage) {
		mListPageInfo = new ListPageInfo<SouSuoYongHuResult>(numPerPage);
	}

	@Override
	protected void doQueryData() {

	}

	@Override
	protected void doQueryData(Map<String, ?> params) {

	}

	@Override
	protected void doQueryData(MCacheRequest<BaseEntity> cacheRequest) {

	}

	@Override
	protected void doQueryData(Map<String, ?> params,
			MCacheRequest<BaseEntity> cacheRequest) {

	}

	public void souSuoYongHuModel(String key,RequestJsonHandler handler) {
		SimpleRequest mSimpleRequest = new SimpleRequest(handler);
		RequestData requestData = mSimpleRequest.getRequestData();
		requestData.setRequestUrl(APPFINAL.souSuoYongHu);
		requestData.addQueryData("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
		// The key goes out unchanged; nothing here checks it for null or empty.
		requestData.addQueryData("beiYongHuMing", key);
		mSimpleRequest.send();
	}

	public void souSuoYongHuModel(String key,MCacheRequest<SouSuoYongHuResult> cacheRequest) {
		// The chain sets a cache time of 3 and a key, then sets the disable flag on the same
		// request.
		cacheRequest.setCacheTime(3).setCacheKey("api/souSuoYongHuModel").setDisableCache(true);
		RequestData requestData = cacheRequest.getRequestData();
		requestData.setRequestUrl(APPFINAL.souSuoYongHu);
		requestData.addQueryData("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
		requestData.addQueryData("beiYongHuMing", key);
		cacheRequest.send();
	}
}
