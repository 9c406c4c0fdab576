package com.talretix.preparationtools.entity;

import java.util.List;

/**
 * Group list answer: the groups the user belongs to or that a search found.
 */
public class HuoQuQunLieBiaoResult2 extends BaseInfo {
	private List<GroupInfo> list;

	public List<GroupInfo> getList() {
		return list;
	}

	public void setList(List<GroupInfo> list) {
		this.list = list;
	}
}
