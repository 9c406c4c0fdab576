package com.talretix.preparationtools.event;

/**
 * Posted by the resource detail screen when a paper's answer state changes; list screens copy
 * daTiZhuangTai onto the row that was opened.
 */
public class ClearPaper {
	int ziYuanLeixing;//资源类型
	int daTiZhuangTai;//试卷 or 试题 状态

	public void setZiYuanLeixing(int ziYuanLeixing) {
		this.ziYuanLeixing = ziYuanLeixing;
	}

	public int getDaTiZhuangTai() {
		return daTiZhuangTai;
	}

	public void setDaTiZhuangTai(int daTiZhuangTai) {
		this.daTiZhuangTai = daTiZhuangTai;
	}
}
