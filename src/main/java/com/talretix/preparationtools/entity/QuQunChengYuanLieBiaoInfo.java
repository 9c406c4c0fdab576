package com.talretix.preparationtools.entity;

import java.util.List;

/**
 * Group entry extending GroupInfo that adds a member count, owner flag, user id, mute state,
 * member list and message-blocked flag. Name and state are overridden to use fields declared here.
 */
public class QuQunChengYuanLieBiaoInfo extends GroupInfo{
	
	
	/**
	 *  获取我的群列表中 群人数
	 */
	String qunRenTuanShu;
	
	/**
	 * 群主标志
	 */
	String qunZhuBiaoZhi;
	String yongHuId;
	
	
	//屏蔽状态
	int muteState;
	public int getMuteState() {
		return muteState;
	}

	public void setMuteState(int muteState) {
		this.muteState = muteState;
	}

	String mingCheng;
	
	Integer state;
	
	public String getQunRenTuanShu() {
		return qunRenTuanShu;
	}

	public void setQunRenTuanShu(String qunRenTuanShu) {
		this.qunRenTuanShu = qunRenTuanShu;
	}

	

	
	/**
	 * These overrides read and write this class's own mingCheng field, so getMingCheng called
	 * through a GroupInfo reference returns what was set here.
	 */
	@Override
	public String getMingCheng() {
		return mingCheng;
	}

	@Override
	public void setMingCheng(String mingCheng) {
		this.mingCheng = mingCheng;
	}

	
	
	
	
	/**
	 * State is a boxed Integer that stays null until set, unlike muteState, which is an int and
	 * reads 0.
	 */
	@Override
	public Integer getState() {
		return state;
	}

	@Override
	public void setState(Integer state) {
		this.state = state;
	}

	public String getYongHuId() {
		return yongHuId;
	}

	public void setYongHuId(String yongHuId) {
		this.yongHuId = yongHuId;
	}

	public String getQunZhuBiaoZhi() {
		return qunZhuBiaoZhi;
	}

	public void setQunZhuBiaoZhi(String qunZhuBiaoZhi) {
		this.qunZhuBiaoZhi = qunZhuBiaoZhi;
	}

	public List<UserInfo> getQunChengYuan() {
		return qunChengYuan;
	}

	public void setQunChengYuan(List<UserInfo> qunChengYuan) {
		this.qunChengYuan = qunChengYuan;
	}


	List<UserInfo> qunChengYuan;

	/**
	 * The field is named getMsgBlocked and its accessor is isGetMsgBlocked; it reads false until
	 * set.
	 */
	boolean getMsgBlocked;
	public boolean isGetMsgBlocked() {
		return getMsgBlocked;
	}

	public void setGetMsgBlocked(boolean getMsgBlocked) {
		this.getMsgBlocked = getMsgBlocked;
	}

	




}
