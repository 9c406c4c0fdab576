/*
 * Holds three String fields, faSongZheYongHuId, faSongZheYongHuNiCheng and
 * faSongZheYongHuTouXiang, and two int flags, isHuoQu and showFlag, on top of the members
 * inherited from BaseInfo.
 */
package com.talretix.preparationtools.entity;

public class HuoQuShiJuanFaSongEntity extends BaseInfo {
    private String faSongZheYongHuId;
    private String faSongZheYongHuNiCheng;
    private String faSongZheYongHuTouXiang;
    /**
     * Primitive int, so an instance that never had it set reports 0, not null; the same holds for
     * showFlag.
     */
    private int isHuoQu;
    private int showFlag;

    public String getFaSongZheYongHuId() {
        return faSongZheYongHuId;
    }

    public void setFaSongZheYongHuId(String faSongZheYongHuId) {
        this.faSongZheYongHuId = faSongZheYongHuId;
    }

    public String getFaSongZheYongHuNiCheng() {
        return faSongZheYongHuNiCheng;
    }

    public void setFaSongZheYongHuNiCheng(String faSongZheYongHuNiCheng) {
        this.faSongZheYongHuNiCheng = faSongZheYongHuNiCheng;
    }

    public String getFaSongZheYongHuTouXiang() {
        return faSongZheYongHuTouXiang;
    }

    public void setFaSongZheYongHuTouXiang(String faSongZheYongHuTouXiang) {
        this.faSongZheYongHuTouXiang = faSongZheYongHuTouXiang;
    }

    /**
     * Returns the raw int; no boolean view is offered, so callers compare the number themselves.
     */
    public int getIsHuoQu() {
        return isHuoQu;
    }

    public void setIsHuoQu(int isHuoQu) {
        this.isHuoQu = isHuoQu;
    }

    public int getShowFlag() {
        return showFlag;
    }

    public void setShowFlag(int showFlag) {
        this.showFlag = showFlag;
    }
}
