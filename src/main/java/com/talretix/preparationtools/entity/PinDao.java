/*
 * Holds nine fields: six strings, an int huiYuanCount, a boolean pinDaoHuiYuan and an int
 * shanChuBiaoZhi. Every field of PinDaoHuiYuan also appears here with the same name and type, and
 * this class adds huiYuanCount and pinDaoHuiYuan.
 */
package com.talretix.preparationtools.entity;

public class PinDao {
    /**
     * gouMaiQiXian and guoQiShiJian are strings, stored as given, so any comparison between them
     * needs parsing first.
     */
    private String gouMaiQiXian;
    private String guoQiShiJian;
    /**
     * A primitive int that reads 0 when unset, like shanChuBiaoZhi; pinDaoHuiYuan likewise reads
     * false.
     */
    private int huiYuanCount;
    private String pinDaoFengMianUrl;
    private String pinDaoId;
    private String pinDaoMingCheng;
    private boolean pinDaoHuiYuan;
    private int shanChuBiaoZhi;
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

    public int getHuiYuanCount() {
        return huiYuanCount;
    }

    public void setHuiYuanCount(int huiYuanCount) {
        this.huiYuanCount = huiYuanCount;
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

    public void setPinDaoHuiYuan(boolean pinDaoHuiYuan) {
        this.pinDaoHuiYuan = pinDaoHuiYuan;
    }

    public void setShanChuBiaoZhi(int shanChuBiaoZhi) {
        this.shanChuBiaoZhi = shanChuBiaoZhi;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
