/*
 * Extends User with profile, friendship, membership and resource-count fields for one person, all
 * stored as plain mutable values. It declares no new identity, so equals and hashCode stay those
 * of User and depend only on the username. Several accessors here re-declare ones from User and
 * read or write the same inherited fields, so the two classes never hold diverging copies.
 * toString is replaced with a comma-separated key=value dump of a subset of the fields.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;
import java.util.List;

public class UserInfo extends User implements Serializable {
	/**
	 * Stored as a String holding the codes listed beside it. Nothing here parses or checks the
	 * value, and the separate int haoYouBiaoZhi below is not kept in step with it.
	 */
	String pengYouBiaoZhi;// 用户朋友标志 0--非朋友；10--朋友；20--朋友申请（我）；30--朋友申请（他）；40黑名单
	String diZhi;// 用户地址
	Integer nianLing; //年龄

	String dianHua;// 用户电话

	String xianJuZhuDi;// 用户现居住地

	String superVip;
	
	List<HuiYuanInfo> huiYuanList;

	/**
	 * The boxed Float and Integer fields here stay null until set, while the int counters default
	 * to 0.
	 */
	Float zhongBiaoLv;
	/* 设置和获取zhongBiaoLv */
	public Float getZhongBiaoLv() {
		return zhongBiaoLv;
	}
	public void setZhongBiaoLv(Float zhongBiaoLv) {
		this.zhongBiaoLv = zhongBiaoLv;
	}
	// 资源数量详情
	Integer ziYuanZongShu;// 资源总数

	// 个人详情
	String zuiGaoXueLi;// 最高学历
	String biYeYuanXiao;// 毕业院校
	String suoXueZhuanYe;// 所学专业

	// 个人中心
	String faBuZiYuanShu;// 发布资源数
	/**
	 * These counts are kept as Strings, unlike the int totals below, and no conversion happens in
	 * this class.
	 */
	String zhongBiaoZiYuanShu;// 中标资源数

	/**
	 * This field is public and also has accessors, so it can be written either way.
	 */
	public String jiaoLing;

	int ziYuanXiaZaiShu; // 所有筛选的资源数量
	int faBuZongShu; // 所有资源数量
	int huoQuZiYuanShu; //获取资源数量

	/**
	 * Reads the int field declared below the accessors; an unset value reads 0.
	 */
	public int getHaoYouBiaoZhi() {
		return haoYouBiaoZhi;
	}

	public void setHaoYouBiaoZhi(int haoYouBiaoZhi) {
		this.haoYouBiaoZhi = haoYouBiaoZhi;
	}

	//联系人--我的好友列表
	int haoYouBiaoZhi;

	String status;

	/* 设置和获取status */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	//联系人--我的好友申请
	String yongHuHuanXinId;// 用户环信ID

	public String getYongHuHuanXinId() {
		return yongHuHuanXinId;
	}

	public void setYongHuHuanXinId(String yongHuHuanXinId) {
		this.yongHuHuanXinId = yongHuHuanXinId;
	}

	public String getLiaoTianHaoYouShenQingId() {
		return liaoTianHaoYouShenQingId;
	}

	public void setLiaoTianHaoYouShenQingId(String liaoTianHaoYouShenQingId) {
		this.liaoTianHaoYouShenQingId = liaoTianHaoYouShenQingId;
	}

	/**
	 * Kept next to yongHuHuanXinId but set independently; neither setter touches the other.
	 */
	String liaoTianHaoYouShenQingId;//环信好友申请ID

	List<NeiRong> neiRongList;

	/**
	 * Overrides User's accessor with the same body and returns the shared inherited touXiangUrl
	 * field.
	 */
	public String getTouXiangUrl() {
		return touXiangUrl;
	}

	public void setTouXiangUrl(String touXiangUrl) {
		this.touXiangUrl = touXiangUrl;
	}

	public List<NeiRong> getNeiRongList() {
		return neiRongList;
	}

	public void setNeiRongList(List<NeiRong> neiRongList) {
		this.neiRongList = neiRongList;
	}


	/**
	 * Lists yongHuId, touXiang, xianShiMing, pengYouBiaoZhi, diZhi, nianLing and further profile
	 * fields in a fixed order, each as key=value followed by a comma, so the result ends with a
	 * trailing comma and null fields print as null. Membership, resource-detail and friend-request
	 * fields are left out, and unlike User.toString it never shows nick.
	 */
	@Override
	public String toString() {
		return "yongHuId=" + yongHuId + ",touXiang=" + touXiang + ",xianShiMing=" + xianShiMing + ","
				+ "pengYouBiaoZhi=" + pengYouBiaoZhi + "," + "diZhi=" + diZhi + "," + "nianLing=" + nianLing + ","
				+ "xingBie=" + xingBie + "," + "xueDuan=" + xueDuan + "," + "nianJi=" + nianJi + "," + "xueKe="
				+ xueKe + "," + "xiaoQu=" + xiaoQu + "," + "ziYuanZongShu=" + ziYuanZongShu + "," + "niCheng="
				+ niCheng + "," + "yongHuMing=" + yongHuMing + "," + "xianJuZhuDi=" + xianJuZhuDi + ","
				+ "dianHua=" + dianHua + "," + "";
	}

	public String getSuperVip() {
		return superVip;
	}

	public void setSuperVip(String superVip) {
		this.superVip = superVip;
	}

	/**
	 * Like getXianShiMing, getXingBie, getXueDuan, getNianJi, getXueKe, getXiaoQu and
	 * getYongHuMing below, this re-declares a User accessor over the same inherited field, so
	 * either class's version returns the same value.
	 */
	public String getYongHuId() {
		return yongHuId;
	}

	public void setYongHuId(String yongHuId) {
		this.yongHuId = yongHuId;
	}

	public String getTouXiang() {
		return touXiang;
	}

	public void setTouXiang(String touXiang) {
		this.touXiang = touXiang;
	}

	public String getXianShiMing() {
		return xianShiMing;
	}

	public void setXianShiMing(String xianShiMing) {
		this.xianShiMing = xianShiMing;
	}

	public String getPengYouBiaoZhi() {
		return pengYouBiaoZhi;
	}

	public void setPengYouBiaoZhi(String pengYouBiaoZhi) {
		this.pengYouBiaoZhi = pengYouBiaoZhi;
	}

	public String getDiZhi() {
		return diZhi;
	}

	public void setDiZhi(String diZhi) {
		this.diZhi = diZhi;
	}

	public Integer getNianLing() {
		return nianLing;
	}

	public void setNianLing(Integer nianLing) {
		this.nianLing = nianLing;
	}

	public Integer getXingBie() {
		return xingBie;
	}

	public void setXingBie(Integer xingBie) {
		this.xingBie = xingBie;
	}

	public Integer getXueDuan() {
		return xueDuan;
	}

	public void setXueDuan(Integer xueDuan) {
		this.xueDuan = xueDuan;
	}

	public Integer getNianJi() {
		return nianJi;
	}

	public void setNianJi(Integer nianJi) {
		this.nianJi = nianJi;
	}

	public Integer getXueKe() {
		return xueKe;
	}

	public void setXueKe(Integer xueKe) {
		this.xueKe = xueKe;
	}

	public String getXiaoQu() {
		return xiaoQu;
	}

	public void setXiaoQu(String xiaoQu) {
		this.xiaoQu = xiaoQu;
	}

	public Integer getZiYuanZongShu() {
		return ziYuanZongShu;
	}

	public void setZiYuanZongShu(Integer ziYuanZongShu) {
		this.ziYuanZongShu = ziYuanZongShu;
	}

	public String getYongHuMing() {
		return yongHuMing;
	}

	public void setYongHuMing(String yongHuMing) {
		this.yongHuMing = yongHuMing;
	}

	public String getXianJuZhuDi() {
		return xianJuZhuDi;
	}

	public void setXianJuZhuDi(String xianJuZhuDi) {
		this.xianJuZhuDi = xianJuZhuDi;
	}

	public String getDianHua() {
		return dianHua;
	}

	public void setDianHua(String dianHua) {
		this.dianHua = dianHua;
	}

	/**
	 * Returns the stored list reference itself, so changes made through it affect this object.
	 */
	public List<HuiYuanInfo> getHuiYuanList() {
		return huiYuanList;
	}

	public void setHuiYuanList(List<HuiYuanInfo> huiYuanList) {
		this.huiYuanList = huiYuanList;
	}

	public String getZuiGaoXueLi() {
		return zuiGaoXueLi;
	}

	public void setZuiGaoXueLi(String zuiGaoXueLi) {
		this.zuiGaoXueLi = zuiGaoXueLi;
	}

	public String getBiYeYuanXiao() {
		return biYeYuanXiao;
	}

	public void setBiYeYuanXiao(String biYeYuanXiao) {
		this.biYeYuanXiao = biYeYuanXiao;
	}

	public String getSuoXueZhuanYe() {
		return suoXueZhuanYe;
	}

	public void setSuoXueZhuanYe(String suoXueZhuanYe) {
		this.suoXueZhuanYe = suoXueZhuanYe;
	}

	public String getFaBuZiYuanShu() {
		return faBuZiYuanShu;
	}

	public void setFaBuZiYuanShu(String faBuZiYuanShu) {
		this.faBuZiYuanShu = faBuZiYuanShu;
	}

	public String getZhongBiaoZiYuanShu() {
		return zhongBiaoZiYuanShu;
	}

	public void setZhongBiaoZiYuanShu(String zhongBiaoZiYuanShu) {
		this.zhongBiaoZiYuanShu = zhongBiaoZiYuanShu;
	}
	public String getJiaoLing() {
		return jiaoLing;
	}

	public void setJiaoLing(String jiaoLing) {
		this.jiaoLing = jiaoLing;
	}
	/**
	 * ziYuanXiaZaiShu and faBuZongShu are independent ints; neither is computed from the other or
	 * from ziYuanZongShu.
	 */
	public int getZiYuanXiaZaiShu() {
		return ziYuanXiaZaiShu;
	}
	public void setZiYuanXiaZaiShu(int ziYuanXiaZaiShu) {
		this.ziYuanXiaZaiShu = ziYuanXiaZaiShu;
	}
	public int getFaBuZongShu() {
		return faBuZongShu;
	}
	public void setFaBuZongShu(int faBuZongShu) {
		this.faBuZongShu = faBuZongShu;
	}
	/* 设置和获取huoQuZiYuanShu */
	public int getHuoQuZiYuanShu() {
		return huoQuZiYuanShu;
	}
	public void setHuoQuZiYuanShu(int huoQuZiYuanShu) {
		this.huoQuZiYuanShu = huoQuZiYuanShu;
	}

}
