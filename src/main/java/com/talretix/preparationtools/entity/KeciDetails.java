/*
 * Holds a status code, a message and a list of ListEntity records, each a flat set of per-item
 * fields with a getter and setter per field and no other logic. Both the outer class and the
 * static nested class implement Serializable, so a KeciDetails can go through Java serialization
 * as long as the list it holds is itself a serializable list. Nothing is checked or copied:
 * setters store the given value or reference as is, and getters return that same object, so a
 * caller and this holder share one list.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;
import java.util.List;

public class KeciDetails implements Serializable {
    /**
     * Primitive int, so a holder whose setCode was never called reports 0 rather than an absent
     * value.
     */
    private int code;
    private String message;
    /**
     * Null until setList is called, so code that iterates getList should check for null first.
     */
    private List<ListEntity> list;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Stores the caller's list itself, so later changes made through that reference show through
     * getList and the reverse.
     */
    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Static nested class, so each item exists and serializes without an enclosing KeciDetails
     * instance. Every field starts at the Java default (null, 0, 0.0 or false) until its setter
     * runs, and no setter checks its argument.
     */
    public static class ListEntity implements Serializable {
        /**
         * Typed String rather than int, so it can hold null as well as the values listed in the
         * note beside it.
         */
        private String keCiZhuangTaiQuanXianBiaoZhi; //课次状态权限标志（null:无权限；0：普通权限；1：试听课；） 0和1都可以查看订单课次的一些详细信息
        private String erpJiaoShiId;
        private String diDianNew;
        private String yuanJiaoShiId;
        private String haiZiId;
        private String shouKeLeiXingStr;
        private String keTangId;
        private String kuangKeYuanYin;
        private String yongHuMing;
        private String qingJiaShiYou; // 请假事由
        /**
         * Written by both setChecked and setIsChecked and read by isChecked, so either setter
         * changes the same state.
         */
        private boolean isChecked;
        /**
         * Read through isShowYuanYou and written through setShowYuanYou, which drop the field's is
         * prefix from the setter name.
         */
        private boolean isShowYuanYou;
        private String yongHuId;
        private int shangKeBiaoZhi;                //1、进入上课页面 0、导报告辅导
        private String jingDu;
        private String weiDu;
        private String   dingDanBianHao;
        /**
         * The only floating-point field in the item, so fractional values are kept exactly as set.
         */
        private double shiJianChangDu;
        private int xingQiJi;
        private String dianHua;
        private int xueDuan;
        private String zhenShiXingMing;
        private String nianYueRi;
        private int nianJi;
        private String shiJian;
        private String laoShiId;


        /**
         * Primitive int, so an item whose setter never ran reads 0 here, not the -2 value noted
         * beside the field.
         */
        private int keCiZhuangTai;   // -2取消
        private int xueKe;
        /**
         * Defaults to 0 when never set, and 0 is also one of the listed values, so an unset field
         * and an explicit 0 cannot be told apart.
         */
        private int dingDanLaiYuan; //0：app购买，1：虚拟购买, 2:后台导入，3：续费，4：换课，5：增课
        private String touXiangUrl;
        private String diDian;
        /**
         * Defaults to 0, which lies outside the listed 1 to 6, so an unset value is
         * distinguishable from every listed status.
         */
        private int dingDanZhuangTai;// 1未付款，2已付款，3申请退款，4付款失败，5退款成功 6.继续上课
        private String dingDanId;
        private String keCiId;

        /**
         * Returns the boxed field unchanged; it is null until set, so unboxing it into an int
         * without a check throws NullPointerException.
         */
        public Integer getChangingCourseState() {
            return changingCourseState;
        }

        public void setChangingCourseState(Integer changingCourseState) {
            this.changingCourseState = changingCourseState;
        }

        /**
         * Boxed Integer, unlike the int fields above, so null can mean never set, separate from
         * the 0 and 1 values noted here.
         */
        private Integer changingCourseState; //是否正在换课({0:没有换课，1:有换课处理中})
        /**
         * Also boxed, so null stays distinct from the 0 and 1 values in the note.
         */
        private Integer tiaoKeBiaoZhi; //调课标志{0:否 1:是}

        public void setKeCiZhuangTaiQuanXianBiaoZhi(String keCiZhuangTaiQuanXianBiaoZhi) {
            this.keCiZhuangTaiQuanXianBiaoZhi = keCiZhuangTaiQuanXianBiaoZhi;
        }

        /**
         * May return null when setTiaoKeBiaoZhi was never called; unboxing the result needs a null
         * check.
         */
        public Integer getTiaoKeBiaoZhi() {
            return tiaoKeBiaoZhi;
        }

        public void setTiaoKeBiaoZhi(Integer tiaoKeBiaoZhi) {
            this.tiaoKeBiaoZhi = tiaoKeBiaoZhi;
        }

        public String getErpJiaoShiId() {
            return erpJiaoShiId;
        }

        public void setErpJiaoShiId(String erpJiaoShiId) {
            this.erpJiaoShiId = erpJiaoShiId;
        }

        public String getDiDianNew() {
            return diDianNew;
        }

        public void setDiDianNew(String diDianNew) {
            this.diDianNew = diDianNew;
        }

        public String getYuanJiaoShiId() {
            return yuanJiaoShiId;
        }

        public void setYuanJiaoShiId(String yuanJiaoShiId) {
            this.yuanJiaoShiId = yuanJiaoShiId;
        }

        public String getHaiZiId() {
            return haiZiId;
        }

        public void setHaiZiId(String haiZiId) {
            this.haiZiId = haiZiId;
        }

        public String getKeCiZhuangTaiQuanXianBiaoZhi() {
            return keCiZhuangTaiQuanXianBiaoZhi;
        }

        public String getKeTangId() {
            return keTangId;
        }

        public void setKeTangId(String keTangId) {
            this.keTangId = keTangId;
        }

        public String getKuangKeYuanYin() {
            return kuangKeYuanYin;
        }

        public void setKuangKeYuanYin(String kuangKeYuanYin) {
            this.kuangKeYuanYin = kuangKeYuanYin;
        }

        public String getShouKeLeiXingStr() {
            return shouKeLeiXingStr;
        }

        public void setShouKeLeiXingStr(String shouKeLeiXingStr) {
            this.shouKeLeiXingStr = shouKeLeiXingStr;
        }

        public String getYongHuMing() {
            return yongHuMing;
        }

        public void setYongHuMing(String yongHuMing) {
            this.yongHuMing = yongHuMing;
        }

        public String getQingJiaShiYou() {
            return qingJiaShiYou;
        }

        public void setQingJiaShiYou(String qingJiaShiYou) {
            this.qingJiaShiYou = qingJiaShiYou;
        }

        /**
         * Has the same effect as setIsChecked further down; both assign isChecked.
         */
        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public boolean isShowYuanYou() {
            return isShowYuanYou;
        }

        public void setShowYuanYou(boolean showYuanYou) {
            isShowYuanYou = showYuanYou;
        }

        public String getYongHuId() {
            return yongHuId;
        }

        public void setYongHuId(String yongHuId) {
            this.yongHuId = yongHuId;
        }

        public int getShangKeBiaoZhi() {
            return shangKeBiaoZhi;
        }

        public void setShangKeBiaoZhi(int shangKeBiaoZhi) {
            this.shangKeBiaoZhi = shangKeBiaoZhi;
        }

        public String getJingDu() {
            return jingDu;
        }

        public void setJingDu(String jingDu) {
            this.jingDu = jingDu;
        }

        public String getWeiDu() {
            return weiDu;
        }

        public void setWeiDu(String weiDu) {
            this.weiDu = weiDu;
        }

        public String getDingDanBianHao() {
            return dingDanBianHao;
        }

        public void setDingDanBianHao(String dingDanBianHao) {
            this.dingDanBianHao = dingDanBianHao;
        }

        public boolean isChecked() {
            return isChecked;
        }

        /**
         * Second writer for isChecked, equivalent to setChecked above.
         */
        public void setIsChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }

        public void setShiJianChangDu(double shiJianChangDu) {
            this.shiJianChangDu = shiJianChangDu;
        }

        public void setXingQiJi(int xingQiJi) {
            this.xingQiJi = xingQiJi;
        }

        public void setDianHua(String dianHua) {
            this.dianHua = dianHua;
        }

        public void setXueDuan(int xueDuan) {
            this.xueDuan = xueDuan;
        }

        public void setZhenShiXingMing(String zhenShiXingMing) {
            this.zhenShiXingMing = zhenShiXingMing;
        }

        public void setNianYueRi(String nianYueRi) {
            this.nianYueRi = nianYueRi;
        }

        public void setNianJi(int nianJi) {
            this.nianJi = nianJi;
        }

        public void setShiJian(String shiJian) {
            this.shiJian = shiJian;
        }

        public void setLaoShiId(String laoShiId) {
            this.laoShiId = laoShiId;
        }

        public void setKeCiZhuangTai(int keCiZhuangTai) {
            this.keCiZhuangTai = keCiZhuangTai;
        }

        public void setXueKe(int xueKe) {
            this.xueKe = xueKe;
        }

        public void setDingDanLaiYuan(int dingDanLaiYuan) {
            this.dingDanLaiYuan = dingDanLaiYuan;
        }

        public void setTouXiangUrl(String touXiangUrl) {
            this.touXiangUrl = touXiangUrl;
        }

        public void setDiDian(String diDian) {
            this.diDian = diDian;
        }

        public void setDingDanZhuangTai(int dingDanZhuangTai) {
            this.dingDanZhuangTai = dingDanZhuangTai;
        }

        public void setDingDanId(String dingDanId) {
            this.dingDanId = dingDanId;
        }

        public void setKeCiId(String keCiId) {
            this.keCiId = keCiId;
        }

        public double getShiJianChangDu() {
            return shiJianChangDu;
        }

        public int getXingQiJi() {
            return xingQiJi;
        }

        public String getDianHua() {
            return dianHua;
        }

        public int getXueDuan() {
            return xueDuan;
        }

        public String getZhenShiXingMing() {
            return zhenShiXingMing;
        }

        public String getNianYueRi() {
            return nianYueRi;
        }

        public int getNianJi() {
            return nianJi;
        }

        public String getShiJian() {
            return shiJian;
        }

        public String getLaoShiId() {
            return laoShiId;
        }

        public int getKeCiZhuangTai() {
            return keCiZhuangTai;
        }

        public int getXueKe() {
            return xueKe;
        }

        public int getDingDanLaiYuan() {
            return dingDanLaiYuan;
        }

        public String getTouXiangUrl() {
            return touXiangUrl;
        }

        public String getDiDian() {
            return diDian;
        }

        public int getDingDanZhuangTai() {
            return dingDanZhuangTai;
        }

        public String getDingDanId() {
            return dingDanId;
        }

        public String getKeCiId() {
            return keCiId;
        }
    }
}
