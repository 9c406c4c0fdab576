/*
 * Adds map-driven page queries on top of PagedListDataModel. queryFirstPage moves mListPageInfo
 * back to the head page and queryNextPage advances it, querying only when nextPage returns true.
 * Both then pass through tryEnterLock, which drops the call when it returns false, before handing
 * off to the subclass's doQueryData. Each entry point has a second form that also carries an
 * MCacheRequest for the subclass.
 */
package com.talretix.preparationtools.model.datamodel;

import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.request.MCacheRequest;

import in.srain.cube.request.RequestData;
import in.srain.cube.views.list.PagedListDataModel;

import java.util.Map;

public abstract class AbsPagedListDataModel<T> extends PagedListDataModel<T> {

	/**
	 * Adds every map entry to request as query data and returns that same request for chaining; an
	 * empty map leaves it unchanged.
	 */
	protected RequestData parserMap(RequestData request, Map<String, ?> queryData) {
		
		for(Map.Entry<String, ?> entry : queryData.entrySet()) {
			request.addQueryData(entry.getKey(), entry.getValue());
		}
		
		return request;
	}

	protected void queryFirstPage(Map<String, ?> queryData) {
		checkPageInfo();

		mListPageInfo.goToHead();
		doQueryDataInner(queryData);
	}

	protected void queryNextPage(Map<String, ?> queryData) {
		checkPageInfo();

		if (mListPageInfo.nextPage()) {
			doQueryDataInner(queryData);
		}
	}

	/**
	 * The subclass must set mListPageInfo before any query, or each entry point throws
	 * IllegalArgumentException here.
	 */
	private void checkPageInfo() {
		if (mListPageInfo == null) {
			throw new IllegalArgumentException(" mListPageInfo has not been initialized.");
		}
	}

	private void doQueryDataInner(Map<String, ?> queryData) {
		if (!mListPageInfo.tryEnterLock()) {
			return;
		}
		doQueryData(queryData);
	}

	protected abstract void doQueryData(Map<String, ?> queryData);
	
	protected void queryFirstPage(Map<String, ?> queryData, MCacheRequest<BaseEntity> httpRequest) {
		checkPageInfo();

		mListPageInfo.goToHead();
		doQueryDataInner(queryData, httpRequest);
	}

	protected void queryNextPage(Map<String, ?> queryData,MCacheRequest<BaseEntity> httpRequest) {
		checkPageInfo();

		if (mListPageInfo.nextPage()) {
			doQueryDataInner(queryData, httpRequest);
		}
	}

	private void doQueryDataInner(Map<String, ?> queryData, MCacheRequest<BaseEntity> httpRequest) {
		if (!mListPageInfo.tryEnterLock()) {
			return;
		}
		doQueryData(queryData, httpRequest);
	}

	protected abstract void doQueryData(Map<String, ?> queryData, MCacheRequest<BaseEntity> httpRequest);
	
	protected abstract void doQueryData(MCacheRequest<BaseEntity> httpRequest);

}
