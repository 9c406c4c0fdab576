/*
 * Extends BaseInfo with a list of ChuXuKaBean entries, so the inherited text code and message
 * travel together with the items. Every field of an entry is a String with a plain getter and
 * setter; nothing is parsed, checked, masked or copied.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class ChuXuKaListBean extends BaseInfo {
    /**
     * Null until setList is called; a loop over getList() needs a null check.
     */
    private List<ChuXuKaBean> list;

    public List<ChuXuKaBean> getList() {
        return list;
    }

    public void setList(List<ChuXuKaBean> list) {
        this.list = list;
    }

    /**
     * Seven String fields, each null until its setter runs; setters keep whatever reference they
     * are given.
     */
    public static class ChuXuKaBean {
        private String kaiHuZhiHangMingCheng;
        private String shenFenZhengHaoMa;
        private String yinHangKaHao;
        private String yinHangKaHuMing;
        private String yinHangKaLeiXing;
        /**
         * Kept as a plain String; no URL parsing happens here.
         */
        private String yinHangKaTuBiaoUrl;
        /**
         * Held as a String like every other field of the entry, so it is compared with equals, not
         * ==.
         */
        private String yongHuYinHangKaId;

        public String getKaiHuZhiHangMingCheng() {
            return kaiHuZhiHangMingCheng;
        }

        public void setKaiHuZhiHangMingCheng(String kaiHuZhiHangMingCheng) {
            this.kaiHuZhiHangMingCheng = kaiHuZhiHangMingCheng;
        }

        public String getShenFenZhengHaoMa() {
            return shenFenZhengHaoMa;
        }

        public void setShenFenZhengHaoMa(String shenFenZhengHaoMa) {
            this.shenFenZhengHaoMa = shenFenZhengHaoMa;
        }

        public String getYinHangKaHao() {
            return yinHangKaHao;
        }

        public void setYinHangKaHao(String yinHangKaHao) {
            this.yinHangKaHao = yinHangKaHao;
        }

        public String getYinHangKaHuMing() {
            return yinHangKaHuMing;
        }

        public void setYinHangKaHuMing(String yinHangKaHuMing) {
            this.yinHangKaHuMing = yinHangKaHuMing;
        }

        public String getYinHangKaLeiXing() {
            return yinHangKaLeiXing;
        }

        public void setYinHangKaLeiXing(String yinHangKaLeiXing) {
            this.yinHangKaLeiXing = yinHangKaLeiXing;
        }

        public String getYinHangKaTuBiaoUrl() {
            return yinHangKaTuBiaoUrl;
        }

        public void setYinHangKaTuBiaoUrl(String yinHangKaTuBiaoUrl) {
            this.yinHangKaTuBiaoUrl = yinHangKaTuBiaoUrl;
        }

        public String getYongHuYinHangKaId() {
            return yongHuYinHangKaId;
        }

        public void setYongHuYinHangKaId(String yongHuYinHangKaId) {
            this.yongHuYinHangKaId = yongHuYinHangKaId;
        }
    }
}
