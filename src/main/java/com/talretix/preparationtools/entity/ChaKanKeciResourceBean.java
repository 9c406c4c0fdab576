/*
 * Extends BaseInfo with a list of KeBiaoZiYuanBean entries, so one object carries the inherited
 * text code and message plus the items. Each entry is a plain holder whose setters store values
 * unchanged.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class ChaKanKeciResourceBean extends BaseInfo {
    /**
     * Null until set; check for null before iterating.
     */
    private List<KeBiaoZiYuanBean> keBiaoZiYuanList;

    public List<KeBiaoZiYuanBean> getKeBiaoZiYuanList() {
        return keBiaoZiYuanList;
    }

    public void setKeBiaoZiYuanList(List<KeBiaoZiYuanBean> keBiaoZiYuanList) {
        this.keBiaoZiYuanList = keBiaoZiYuanList;
    }

    public static class KeBiaoZiYuanBean {
        /**
         * Same field name and String type as in HuoQuKeBiaoBean.
         */
        private String erpDaKeBiaoKeCiUuid;
        /**
         * A String, not a boolean, so any test of it must compare text; null when unset.
         */
        private String isVoiceRecord;
        private String tianJiaShiJian;
        /**
         * Same field name as in BaseEntity and HuoQuFaSongDeYueJuanZiYuan.ListEntity, also held as
         * a String.
         */
        private String woDeZiYuanId;
        /**
         * Primitive int and the only numeric field in the entry: 0 when never set.
         */
        private int ziYuanLeiXing;
        private String ziYuanMingCheng;

        public String getErpDaKeBiaoKeCiUuid() {
            return erpDaKeBiaoKeCiUuid;
        }

        public void setErpDaKeBiaoKeCiUuid(String erpDaKeBiaoKeCiUuid) {
            this.erpDaKeBiaoKeCiUuid = erpDaKeBiaoKeCiUuid;
        }

        public String getIsVoiceRecord() {
            return isVoiceRecord;
        }

        public void setIsVoiceRecord(String isVoiceRecord) {
            this.isVoiceRecord = isVoiceRecord;
        }

        public String getTianJiaShiJian() {
            return tianJiaShiJian;
        }

        public void setTianJiaShiJian(String tianJiaShiJian) {
            this.tianJiaShiJian = tianJiaShiJian;
        }

        public String getWoDeZiYuanId() {
            return woDeZiYuanId;
        }

        public void setWoDeZiYuanId(String woDeZiYuanId) {
            this.woDeZiYuanId = woDeZiYuanId;
        }

        public int getZiYuanLeiXing() {
            return ziYuanLeiXing;
        }

        public void setZiYuanLeiXing(int ziYuanLeiXing) {
            this.ziYuanLeiXing = ziYuanLeiXing;
        }

        public String getZiYuanMingCheng() {
            return ziYuanMingCheng;
        }

        public void setZiYuanMingCheng(String ziYuanMingCheng) {
            this.ziYuanMingCheng = ziYuanMingCheng;
        }
    }
}
