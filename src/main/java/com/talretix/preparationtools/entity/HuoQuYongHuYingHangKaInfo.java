/*
 * Holds one entry of HuoQuYongHuYingHangKa's list: four String fields, huMing, id, yingHangKaHao
 * and yingHangKaLeiXing, each null until set.
 */
package com.talretix.preparationtools.entity;

public class HuoQuYongHuYingHangKaInfo {
    private String huMing;
    private String id;
    /**
     * Kept as a String, so leading zeros and any separators survive exactly as given; converting
     * it to a number would lose them.
     */
    private String yingHangKaHao;
    private String yingHangKaLeiXing;

    public String getHuMing() {
        return huMing;
    }

    public void setHuMing(String huMing) {
        this.huMing = huMing;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getYingHangKaHao() {
        return yingHangKaHao;
    }

    public void setYingHangKaHao(String yingHangKaHao) {
        this.yingHangKaHao = yingHangKaHao;
    }

    public String getYingHangKaLeiXing() {
        return yingHangKaLeiXing;
    }

    public void setYingHangKaLeiXing(String yingHangKaLeiXing) {
        this.yingHangKaLeiXing = yingHangKaLeiXing;
    }
}
