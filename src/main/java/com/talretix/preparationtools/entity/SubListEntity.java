/*
 * Holds the marking data of one sub-question of a compound question: its id, score, marking text
 * and marking voice time. Every field is a String, including the score, so numeric use needs
 * parsing, and the fields are declared after their accessors.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

/*
 * 试卷复合题类型的子题
 */
public class SubListEntity implements Serializable {
	
	public String getXiaoTiBianHao() {
		return xiaoTiBianHao;
	}
	public void setXiaoTiBianHao(String xiaoTiBianHao) {
		this.xiaoTiBianHao = xiaoTiBianHao;
	}
	public String getZiTiDeFen() {
		return ziTiDeFen;
	}
	public void setZiTiDeFen(String ziTiDeFen) {
		this.ziTiDeFen = ziTiDeFen;
	}
	public String getZiTiPiYueNeiRong() {
		return ziTiPiYueNeiRong;
	}
	public void setZiTiPiYueNeiRong(String ziTiPiYueNeiRong) {
		this.ziTiPiYueNeiRong = ziTiPiYueNeiRong;
	}
	public String getZiTiPiYueYuYinShiJian() {
		return ziTiPiYueYuYinShiJian;
	}
	public void setZiTiPiYueYuYinShiJian(String ziTiPiYueYuYinShiJian) {
		this.ziTiPiYueYuYinShiJian = ziTiPiYueYuYinShiJian;
	}
	private String xiaoTiBianHao;// 子题Id
	private String ziTiDeFen;//子题得分
	private String ziTiPiYueNeiRong;  // 子题批阅内容；
	private String ziTiPiYueYuYinShiJian;// 子题批阅语音时间；

}
