/*
 * Holds four string fields, huiDiaoFangFa, ziYuanLuJing, qiNiuPersistentId and woDeZiYuanId, each
 * null until set and exposed only through a plain getter and setter.
 */
package com.talretix.preparationtools.entity;

public class ShangChuanZiYuanResult {
    private  String huiDiaoFangFa;
	private  String ziYuanLuJing;
    private String qiNiuPersistentId;
    private String woDeZiYuanId;

	public String getHuiDiaoFangFa() {
		return huiDiaoFangFa;
	}

	public void setHuiDiaoFangFa(String huiDiaoFangFa) {
		this.huiDiaoFangFa = huiDiaoFangFa;
	}

	public String getZiYuanLuJing() {
		return ziYuanLuJing;
	}

	public void setZiYuanLuJing(String ziYuanLuJing) {
		this.ziYuanLuJing = ziYuanLuJing;
	}

	public String getQiNiuPersistentId() {
		return qiNiuPersistentId;
	}

	public void setQiNiuPersistentId(String qiNiuPersistentId) {
		this.qiNiuPersistentId = qiNiuPersistentId;
	}

	public String getWoDeZiYuanId() {
		return woDeZiYuanId;
	}

	public void setWoDeZiYuanId(String woDeZiYuanId) {
		this.woDeZiYuanId = woDeZiYuanId;
	}
}
