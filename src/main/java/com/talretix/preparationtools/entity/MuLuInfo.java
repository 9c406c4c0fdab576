/*
 * Holds the strings beiZhu, fuId, mingCheng and xueXiDanMuLuId, an int shunXu, a list of
 * FuJianInfo items and an int childPositionInParent, all as plain fields.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class MuLuInfo {
    private String beiZhu;
    private String fuId;
    /**
     * Null until set. The setter keeps the given list itself, so later edits to that list show
     * through this object.
     */
    private List<FuJianInfo> fuJian;
    private String mingCheng;
    /**
     * Primitive int defaulting to 0, so an unset shunXu cannot be told from an explicit 0.
     */
    private int shunXu;
    private String xueXiDanMuLuId;
    private int childPositionInParent;

    public String getBeiZhu() {
        return beiZhu;
    }

    public void setBeiZhu(String beiZhu) {
        this.beiZhu = beiZhu;
    }

    public String getFuId() {
        return fuId;
    }

    public void setFuId(String fuId) {
        this.fuId = fuId;
    }

    public List<FuJianInfo> getFuJian() {
        return fuJian;
    }

    public void setFuJian(List<FuJianInfo> fuJian) {
        this.fuJian = fuJian;
    }

    public String getMingCheng() {
        return mingCheng;
    }

    public void setMingCheng(String mingCheng) {
        this.mingCheng = mingCheng;
    }

    public int getShunXu() {
        return shunXu;
    }

    public void setShunXu(int shunXu) {
        this.shunXu = shunXu;
    }

    public String getXueXiDanMuLuId() {
        return xueXiDanMuLuId;
    }

    public void setXueXiDanMuLuId(String xueXiDanMuLuId) {
        this.xueXiDanMuLuId = xueXiDanMuLuId;
    }

    public void setChildPositionInParent(int childPositionInParent) {
        this.childPositionInParent = childPositionInParent;
    }
}
