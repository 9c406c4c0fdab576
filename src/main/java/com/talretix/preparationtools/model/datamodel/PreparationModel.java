/*
 * Sends the phone-contact list, my-resources and resource-praise requests, each to an APPFINAL
 * URL, and answers through the caller's MCacheRequest or RequestJsonHandler. The current user's id
 * comes from the MyApplication singleton at call time. Two methods page their results 20 at a
 * time: one takes its page number from the caller, the other derives it from the inherited list
 * page info. The superclass query hooks are empty.
 */
package com.talretix.preparationtools.model.datamodel;

import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.request.MCacheRequest;

import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestJsonHandler;
import in.srain.cube.request.SimpleRequest;
import in.srain.cube.views.list.ListPageInfo;

import java.io.Serializable;
import java.util.Map;

public class PreparationModel extends AbsPagedListDataModel<BaseInfo> implements
		Serializable {

	public PreparationModel(int numPerPage) {
		mListPageInfo = new ListPageInfo<BaseInfo>(numPerPage);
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

	public void shouJiLianXiRenLieBiao(String key, String shouJiHaoMas,RequestJsonHandler handler) {
		SimpleRequest mSimpleRequest = new SimpleRequest(handler);
		RequestData requestData = mSimpleRequest.getRequestData();
		requestData.setRequestUrl(APPFINAL.shouJiLianXiRenLieBiao);
		// This handler overload adds both fields as post data, while the cache overload below adds
		// the same two as query parameters.
		requestData.addPostData("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
		requestData.addPostData("shouJiHaoMas", shouJiHaoMas);
		mSimpleRequest.send();
	}

	public void shouJiLianXiRenLieBiao(String key, String shouJiHaoMas,MCacheRequest<BaseInfo> cacheRequest) {
		cacheRequest.setCacheTime(3).setCacheKey("api/shouJiLianXiRenLieBiao").setDisableCache(true);
		RequestData requestData = cacheRequest.getRequestData();
		requestData.setRequestUrl(APPFINAL.shouJiLianXiRenLieBiao);
		requestData.addQueryData("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
		requestData.addQueryData("shouJiHaoMas", shouJiHaoMas);
		cacheRequest.send();
	}

	/**
	 * 获取我的资源
	 * @param dangQianYeMa
	 * @param cacheRequest
	 */
	public void getMyResc(Integer dangQianYeMa,String guanJianZi,MCacheRequest<BaseInfo> cacheRequest) {
		cacheRequest.setCacheTime(3).setCacheKey("api/getMyResc").setDisableCache(true);
		RequestData requestData = cacheRequest.getRequestData();
		requestData.setRequestUrl(APPFINAL.getMyResc);
		requestData.addQueryData("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
		// guanJianZi is added only when it is non-null, so null leaves the parameter out of the
		// request, while an empty string is still sent.
		if (guanJianZi!=null){
			requestData.addQueryData("guanJianZi", guanJianZi);
		}

		// dangQianYeMa is an Integer passed on as given, and the page size is fixed at 20.
		requestData.addQueryData("dangQianYeMa", dangQianYeMa);
		requestData.addQueryData("meiYeShuLiang", 20);
		cacheRequest.send();
	}

	/***
	 * 获取资源的点赞
	 * @param cacheRequest
	 */
	public void getResourcePraise(String shiChangZiYuanId,MCacheRequest<BaseInfo> cacheRequest){
		// The cache key is spelled after the URL constant getParise, not after the method name.
		cacheRequest.setCacheTime(3).setCacheKey("api/getParise").setDisableCache(true);
		RequestData requestData = cacheRequest.getRequestData();
		requestData.setRequestUrl(APPFINAL.getParise);
		requestData.addQueryData("shiChangZiYuanId", shiChangZiYuanId);
		// The page number divides the page info's start by a fixed 20 rather than by its page
		// size: a start of 60 gives page 3, and a start of 59 gives page 2.
		requestData.addQueryData("dangQianYeMa", mListPageInfo.getStart()/20);
		requestData.addQueryData("meiYeShuLiang", 20);
		cacheRequest.send();
	}
}
