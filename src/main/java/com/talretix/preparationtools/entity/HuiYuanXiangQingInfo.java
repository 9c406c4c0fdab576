/*
 * Extends HuiYuanInfo with several price floats (originalPrice, yiGeYueJiaGe, sanGeYueJiaGe,
 * banNianJiaGe, yiNianJiaGe), a code and message pair, channel name, description and cover
 * address, a url, a lastFlag and a list of PinDaoInfo entries. All of it is plain storage behind
 * getters and setters; nothing computes one price from another or checks any value.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class HuiYuanXiangQingInfo extends HuiYuanInfo{
	//购买原价
		private float originalPrice;
	
	
	/**
	 * Prices are primitive floats that default to 0.0f when unset. A binary float cannot hold most
	 * decimal amounts exactly (19.9f is stored as a nearby value), so round before display or
	 * comparison.
	 */
	public float getOriginalPrice() {
		return originalPrice;
	}
	public void setOriginalPrice(float originalPrice) {
		this.originalPrice = originalPrice;
	}
	private String code;
	private String message;
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	 // 一年价格 
	private float yiNianJiaGe;
	 /**
     * 频道名称
     */
    private String pinDaoMingCheng;

    /**
     * 频道描述
     */
    private String pinDaoMiaoShu;

    /**
     * 频道封面URL
     */
    private String pinDaoFengMianUrl;

    private String url;

    private String lastFlag;

    private List<PinDaoInfo> list;
	public void setYiNianJiaGe(float yiNianJiaGe) {
		this.yiNianJiaGe = yiNianJiaGe;
	}
	public String getPinDaoMingCheng() {
		return pinDaoMingCheng;
	}
	public void setPinDaoMingCheng(String pinDaoMingCheng) {
		this.pinDaoMingCheng = pinDaoMingCheng;
	}
	public String getPinDaoMiaoShu() {
		return pinDaoMiaoShu;
	}
	public void setPinDaoMiaoShu(String pinDaoMiaoShu) {
		this.pinDaoMiaoShu = pinDaoMiaoShu;
	}
	public String getPinDaoFengMianUrl() {
		return pinDaoFengMianUrl;
	}
	public void setPinDaoFengMianUrl(String pinDaoFengMianUrl) {
		this.pinDaoFengMianUrl = pinDaoFengMianUrl;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getLastFlag() {
		return lastFlag;
	}
	public void setLastFlag(String lastFlag) {
		this.lastFlag = lastFlag;
	}
	/**
	 * Returns the stored list reference, which is null until setList runs; setList keeps the
	 * caller's list without copying it.
	 */
	public List<PinDaoInfo> getList() {
		return list;
	}
	public void setList(List<PinDaoInfo> list) {
		this.list = list;
	}
	   // 一个月价格 
		private float yiGeYueJiaGe;
		
		 // 三个月价格 
		private float sanGeYueJiaGe;

		public float getYiGeYueJiaGe() {
			return yiGeYueJiaGe;
		}
		public void setYiGeYueJiaGe(float yiGeYueJiaGe) {
			this.yiGeYueJiaGe = yiGeYueJiaGe;
		}
		public float getSanGeYueJiaGe() {
			return sanGeYueJiaGe;
		}
		public void setSanGeYueJiaGe(float sanGeYueJiaGe) {
			this.sanGeYueJiaGe = sanGeYueJiaGe;
		}
		public float getYiNianJiaGe() {
			return yiNianJiaGe;
		}
		/**
		 * Overload of setYiNianJiaGe(float): an int argument selects this version and is widened
		 * to float, so setYiNianJiaGe(365) stores 365.0f, the same as the float version would.
		 */
		public void setYiNianJiaGe(int yiNianJiaGe) {
			this.yiNianJiaGe = yiNianJiaGe;
		}
		// 会员Id
		private String id;
		// 半年价格
		private float banNianJiaGe;

		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public float getBanNianJiaGe() {
			return banNianJiaGe;
		}
		public void setBanNianJiaGe(float banNianJiaGe) {
			this.banNianJiaGe = banNianJiaGe;
		}
}
