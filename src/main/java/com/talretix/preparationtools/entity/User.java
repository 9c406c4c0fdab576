/*
 * Extends the Hyphenate EMContact with profile, remark and group fields, all plain mutable state
 * behind getters and setters. Identity is the inherited username alone: hashCode and equals both
 * read getUsername(), and toString prefers the inherited nick, falling back to username. Because
 * equals tests instanceof User, a subclass such as UserInfo compares equal to a User with the same
 * username.
 */
package com.talretix.preparationtools.entity;

import com.hyphenate.chat.EMContact;

import java.io.Serializable;

public class User extends EMContact implements Serializable {
	
	protected String header;// 备注对象拼音的首字母
	
	protected Integer leiXing;
	
	
	protected String beiZhuMing;

	protected Integer xingBie;
	protected Integer xueKe;
	protected Integer xueDuan;
	protected Integer nianJi;

	protected String niCheng;
	protected String xiaoQu;// 学校
	protected String yongHuId;// 好友ID
	protected String yongHuMing;// 好友姓名
	protected String touXiang; // 头像
	
	protected String avatar;
	
	/* 设置和获取avatar */
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	/**
	 * Primitive counter that is 0 until set; nothing in this class increments or resets it.
	 */
	protected int unreadMsgCount;
	
	public User() {
	}

	/**
	 * Writes the inherited username field directly, and that field is the only key equals and
	 * hashCode use.
	 */
	public User(String username) {
		this.username = username;
	}

	/**
	 * A separate field from the inherited username; setting one never changes the other, and only
	 * username takes part in equality.
	 */
	protected String setUsername;// 用户名
	String shouJiHaoMa;// 手机号码

	String xianShiMing;// 用户现在名

	String touXiangUrl;// 头像链接

	public String getSetUsername() {
		return setUsername;
	}

	public void setSetUsername(String setUsername) {
		this.setUsername = setUsername;
	}

	public String getShouJiHaoMa() {
		return shouJiHaoMa;
	}

	public void setShouJiHaoMa(String shouJiHaoMa) {
		this.shouJiHaoMa = shouJiHaoMa;
	}

	public String getXianShiMing() {
		return xianShiMing;
	}

	public void setXianShiMing(String xianShiMing) {
		this.xianShiMing = xianShiMing;
	}

	public String getTouXiangUrl() {
		return touXiangUrl;
	}

	public void setTouXiangUrl(String touXiangUrl) {
		this.touXiangUrl = touXiangUrl;
	}

	public String getYongHuMing() {
		return yongHuMing;
	}

	public void setYongHuMing(String yongHuMing) {
		this.yongHuMing = yongHuMing;
	}

	public String getTouXiang() {
		return touXiang;
	}

	public void setTouXiang(String touXiang) {
		this.touXiang = touXiang;
	}

	public String getYongHuId() {
		return yongHuId;
	}

	public void setYongHuId(String yongHuId) {
		this.yongHuId = yongHuId;
	}

	public String getBeiZhuMing() {
		return beiZhuMing;
	}

	public void setBeiZhuMing(String beiZhuMing) {
		this.beiZhuMing = beiZhuMing;
	}

	public Integer getLeiXing() {
		return leiXing;
	}

	public void setLeiXing(Integer leiXing) {
		this.leiXing = leiXing;
	}

	public Integer getXingBie() {
		return xingBie;
	}

	public void setXingBie(Integer xingBie) {
		this.xingBie = xingBie;
	}

	public Integer getXueKe() {
		return xueKe;
	}

	public void setXueKe(Integer xueKe) {
		this.xueKe = xueKe;
	}

	public Integer getXueDuan() {
		return xueDuan;
	}

	public void setXueDuan(Integer xueDuan) {
		this.xueDuan = xueDuan;
	}

	public String getNiCheng() {
		return niCheng;
	}

	public void setNiCheng(String niCheng) {
		this.niCheng = niCheng;
	}

	public String getXiaoQu() {
		return xiaoQu;
	}

	public void setXiaoQu(String xiaoQu) {
		this.xiaoQu = xiaoQu;
	}

	public Integer getNianJi() {
		return nianJi;
	}

	public void setNianJi(Integer nianJi) {
		this.nianJi = nianJi;
	}

	public int getUnreadMsgCount() {
		return unreadMsgCount;
	}

	public void setUnreadMsgCount(int unreadMsgCount) {
		this.unreadMsgCount = unreadMsgCount;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	/**
	 * Multiplies the username's hash by 17, so a username hashing to 3 gives 51. Since only the
	 * username feeds in, users that are equal under equals get the same hash, as the hash contract
	 * requires.
	 */
	@Override
	public int hashCode() {
		return 17 * getUsername().hashCode();
	}

	/**
	 * Returns true only for a User or subclass whose username equals this one's; null and other
	 * types give false. Remark, nickname and group fields are ignored, so two objects with
	 * different profiles but one username are treated as the same entry in sets and maps.
	 */
	@Override
	public boolean equals(Object o) {
		// 此处要根据不同的bean情况修改
		if (o == null) {
			return false;
		}

		if (o instanceof User) {
			return getUsername().equals(((User) o).getUsername());
		}
		return false;

	}

	/**
	 * Returns the inherited nick when it is non-null, otherwise the username.
	 */
	@Override
	public String toString() {
		return ((nick == null) ? username : nick);
	}

	/**
	 * 群聊
	 */
	private String qunId;
	/**
	 * These group fields are stored alongside the contact fields and, like them, play no part in
	 * equals or hashCode.
	 */
	private String qunHao;
	private String mingCheng;
	private String jianJie;
	private String qunRenYuanShu;
	private String chuangJianShiJian;
	/* 设置和获取qunId */
	public String getQunId() {
		return qunId;
	}

	public void setQunId(String qunId) {
		this.qunId = qunId;
	}
	public String getQunHao() {
		return qunHao;
	}
	public void setQunHao(String qunHao) {
		this.qunHao = qunHao;
	}
	public String getMingCheng() {
		return mingCheng;
	}
	public void setMingCheng(String mingCheng) {
		this.mingCheng = mingCheng;
	}
	public String getJianJie() {
		return jianJie;
	}
	public void setJianJie(String jianJie) {
		this.jianJie = jianJie;
	}
	public String getQunRenYuanShu() {
		return qunRenYuanShu;
	}
	public void setQunRenYuanShu(String qunRenYuanShu) {
		this.qunRenYuanShu = qunRenYuanShu;
	}
	/* 设置和获取chuangJianShiJian */
	public String getChuangJianShiJian() {
		return chuangJianShiJian;
	}
	public void setChuangJianShiJian(String chuangJianShiJian) {
		this.chuangJianShiJian = chuangJianShiJian;
	}
	/**
	 * The accessors are getIsCheck()/setIsCheck() rather than isCheck(), so bean tooling names the
	 * property isCheck; it defaults to false.
	 */
	private boolean isCheck;//群聊选择邀请人
	/* 设置和获取isCheck */
	public boolean getIsCheck() {
		return isCheck;
	}
	public void setIsCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

}
