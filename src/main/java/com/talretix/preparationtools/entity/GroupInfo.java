/*
 * Holds one group's details as a mutable serializable bean. It mixes package-private fields, which
 * code outside the package reaches only through accessors, with public fields that callers can
 * also write directly, bypassing the setters. The four-argument constructor fills only touXiang,
 * mingCheng, qunId and state; every other field keeps its Java default (null, or false for the
 * booleans) until its setter runs.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

public class GroupInfo implements Serializable{
	/**
	 * Leaves every field at its default so that callers or bean tools can fill it through the
	 * setters.
	 */
	public GroupInfo() {
	}

	public GroupInfo(String touXiang, String mingCheng, String qunId, Integer state) {
		this.touXiang = touXiang;
		this.mingCheng = mingCheng;
		this.qunId = qunId;
		this.state = state;
	}

	String touXiang;
	String mingCheng;
	String jianJie;
	Integer qunRenYuanShu;
	String chuangJianShiJian;
	
	
	/**
	 * qunHao, qunId and groupId are three separate string fields; no accessor copies one into
	 * another, so code reading one sees nothing that was set through the others.
	 */
	String qunHao;
	Integer state;
	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	String qunId;
	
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

	public String getTouXiang() {
		return touXiang;
	}

	public void setTouXiang(String touXiang) {
		this.touXiang = touXiang;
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

	public Integer getQunRenYuanShu() {
		return qunRenYuanShu;
	}

	public void setQunRenYuanShu(Integer qunRenYuanShu) {
		this.qunRenYuanShu = qunRenYuanShu;
	}

	public String getChuangJianShiJian() {
		return chuangJianShiJian;
	}

	public void setChuangJianShiJian(String chuangJianShiJian) {
		this.chuangJianShiJian = chuangJianShiJian;
	}



	// Attr: groupId(群id)
	public String groupId;
	// Attr: groupName(群名称)
	public String groupName;
	// Attr: allowInvites(是否允许成员邀请别人加群, true:允许;false:不允许 )
	public boolean allowInvites;

	// Copies nothing; kept as a no-op.
	public void copyFromGroupInfoFastJson(GroupInfoFastJson g) {
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public boolean isAllowInvites() {
		return allowInvites;
	}

	public void setAllowInvites(boolean allowInvites) {
		this.allowInvites = allowInvites;
	}
	String username;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
	/**
	 * Two setters write this field: setPublic simply forwards to setIsPublic, so either name
	 * changes the same value that isPublic() returns.
	 */
	boolean isPublic;
	/**
	 * Public like allowInvites, so direct writes skip setMembersOnly; both booleans default to
	 * false.
	 */
	public boolean membersOnly;

	public boolean isPublic() {
		return isPublic;
	}
	
	public void setIsPublic(boolean isPublic) {
		this.isPublic = isPublic;
	}

	public void setPublic(boolean isPublic) {
		setIsPublic(isPublic);
	}

	public boolean isMembersOnly() {
		return membersOnly;
	}

	public void setMembersOnly(boolean membersOnly) {
		this.membersOnly = membersOnly;
	}
	
}
