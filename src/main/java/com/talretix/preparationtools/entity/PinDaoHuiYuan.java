/*
 * Holds seven fields, six strings and an int shanChuBiaoZhi, each with a getter and setter. PinDao
 * carries the same seven plus huiYuanCount and pinDaoHuiYuan.
 */
package com.talretix.preparationtools.entity;

public class PinDaoHuiYuan {
    private String gouMaiQiXian;
    /**
     * Kept as a string together with gouMaiQiXian, so ordering or comparing these values means
     * parsing them first.
     */
    private String guoQiShiJian;
    private String pinDaoFengMianUrl;
    private String pinDaoId;
    private String pinDaoMingCheng;
    /**
     * Primitive int, so an unset value reads 0 and cannot be told from an explicit 0.
     */
    private int shanChuBiaoZhi;
    /**
     * Stored and returned as given, with no check on its form; pinDaoFengMianUrl is handled the
     * same way.
     */
    private String url;

    public String getGouMaiQiXian() {
        return gouMaiQiXian;
    }

    public void setGouMaiQiXian(String gouMaiQiXian) {
        this.gouMaiQiXian = gouMaiQiXian;
    }

    public String getGuoQiShiJian() {
        return guoQiShiJian;
    }

    public void setGuoQiShiJian(String guoQiShiJian) {
        this.guoQiShiJian = guoQiShiJian;
    }

    public String getPinDaoFengMianUrl() {
        return pinDaoFengMianUrl;
    }

    public void setPinDaoFengMianUrl(String pinDaoFengMianUrl) {
        this.pinDaoFengMianUrl = pinDaoFengMianUrl;
    }

    public String getPinDaoId() {
        return pinDaoId;
    }

    public void setPinDaoId(String pinDaoId) {
        this.pinDaoId = pinDaoId;
    }

    public String getPinDaoMingCheng() {
        return pinDaoMingCheng;
    }

    public void setPinDaoMingCheng(String pinDaoMingCheng) {
        this.pinDaoMingCheng = pinDaoMingCheng;
    }

    public int getShanChuBiaoZhi() {
        return shanChuBiaoZhi;
    }

    public void setShanChuBiaoZhi(int shanChuBiaoZhi) {
        this.shanChuBiaoZhi = shanChuBiaoZhi;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
