/*
 * Holds an int haoYouBiaoZhi, five strings such as yongHuId and touXiangUrl, and a list of NeiRong
 * entries, each with a getter and setter.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable with no serialVersionUID, so the runtime derives one from the class
 * shape. Adding, removing or retyping a field changes it, and older serialized copies stop reading
 * back.
 */
public class NewFriendInfos implements Serializable {
    private int haoYouBiaoZhi;
    private String liaoTianHaoYouShenQingId;
    /**
     * Serialized along with this object. NeiRong implements Serializable, and the List itself must
     * be a serializable implementation such as ArrayList.
     */
    private List<NeiRong> neiRongList;
    private String touXiangUrl;
    private String xianShiMing;
    private String yongHuId;
    private String yongHuMing;

    public int getHaoYouBiaoZhi() {
        return haoYouBiaoZhi;
    }

    public void setHaoYouBiaoZhi(int haoYouBiaoZhi) {
        this.haoYouBiaoZhi = haoYouBiaoZhi;
    }

    public String getLiaoTianHaoYouShenQingId() {
        return liaoTianHaoYouShenQingId;
    }

    public void setLiaoTianHaoYouShenQingId(String liaoTianHaoYouShenQingId) {
        this.liaoTianHaoYouShenQingId = liaoTianHaoYouShenQingId;
    }

    public List<NeiRong> getNeiRongList() {
        return neiRongList;
    }

    public void setNeiRongList(List<NeiRong> neiRongList) {
        this.neiRongList = neiRongList;
    }

    public String getTouXiangUrl() {
        return touXiangUrl;
    }

    public void setTouXiangUrl(String touXiangUrl) {
        this.touXiangUrl = touXiangUrl;
    }

    public String getXianShiMing() {
        return xianShiMing;
    }

    public void setXianShiMing(String xianShiMing) {
        this.xianShiMing = xianShiMing;
    }

    public String getYongHuId() {
        return yongHuId;
    }

    public void setYongHuId(String yongHuId) {
        this.yongHuId = yongHuId;
    }

    public String getYongHuMing() {
        return yongHuMing;
    }

    public void setYongHuMing(String yongHuMing) {
        this.yongHuMing = yongHuMing;
    }
}
