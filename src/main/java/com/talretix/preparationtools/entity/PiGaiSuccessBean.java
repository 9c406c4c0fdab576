/*
 * Public-field result object for a paper-marking response. Every field, including the price and
 * size values, is a String that stays null until filled, so callers must parse numbers themselves.
 */
package com.talretix.preparationtools.entity;

//批改试卷返回bean
public class PiGaiSuccessBean {
	public String code;
	public String message;
	public String size;
	public String token;
	
	public String ziYuanTuPianUrl;
	public String ziYuanBiaoTi;
	public String ziYuanLeiXing;
	public String xueDuan;
	public String xueKe;
	public String shiJuanDaTiZhuangTai;
	
	public String jiaGe;
	
	public String zhangTai;
	public String faSongLeiXing;
	public String miaoShu;
	public String tuoZhanMing;
	
	public String woDeZiYuanId;
	public String woDeZiYuanIdNew;
	
	public String jieShouYongHuId;
	public String jieShouYongHuMing;
	public String nianJi;
}
