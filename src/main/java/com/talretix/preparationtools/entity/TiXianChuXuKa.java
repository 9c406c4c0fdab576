/*
 * Plain record of seven public String fields with no methods; callers read and write the fields
 * directly.
 */
package com.talretix.preparationtools.entity;

public class TiXianChuXuKa {
    public String code;
    public String kaiHuZhiHangMingCheng;
    public String shenFenZhengHaoMa;
    public String yinHangKaHao;
    public String yinHangKaHuMing;
    public String yinHangKaLeiXing;
    public String yongHuYinHangKaId;
}
