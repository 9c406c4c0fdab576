package com.talretix.preparationtools.mvp.model.bean;

import java.util.List;

/**
 * Review blocks of one question type, grouped by type name.
 */
public class FindReviewBlockInfo {
	private String typeName;
	private List<FindReviewBlockInfoBean> list;

	public FindReviewBlockInfo(String typeName, List<FindReviewBlockInfoBean> list) {
		this.typeName = typeName;
		this.list = list;
	}

	public String getTypeName() {
		return typeName;
	}

	public List<FindReviewBlockInfoBean> getList() {
		return list;
	}
}
