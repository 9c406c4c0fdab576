/*
 * Holds a list of JiaoYiItem entries on top of BaseInfo's members. Each item carries six String
 * fields and nothing else, so every value arrives as text rather than as a typed number or date.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class JiaoYiJiLuBean extends BaseInfo {
    private List<JiaoYiItem> list;

    public List<JiaoYiItem> getList() {
        return list;
    }

    public void setList(List<JiaoYiItem> list) {
        this.list = list;
    }

    public static class JiaoYiItem {
        private String caoZuoLeiXingStr;
        private String caoZuoRiQiStr;
        private String jiaoYiHao;
        /**
         * A String like the other item fields; any numeric use needs parsing first, which throws
         * NumberFormatException on text that is not a number.
         */
        private String jinQian;
        private String shuoMing;
        /**
         * The only snake_case field in the class; its accessors getYear_month and setYear_month
         * keep the underscore.
         */
        private String year_month;

        public String getCaoZuoLeiXingStr() {
            return caoZuoLeiXingStr;
        }

        public void setCaoZuoLeiXingStr(String caoZuoLeiXingStr) {
            this.caoZuoLeiXingStr = caoZuoLeiXingStr;
        }

        public String getCaoZuoRiQiStr() {
            return caoZuoRiQiStr;
        }

        public void setCaoZuoRiQiStr(String caoZuoRiQiStr) {
            this.caoZuoRiQiStr = caoZuoRiQiStr;
        }

        public String getJiaoYiHao() {
            return jiaoYiHao;
        }

        public void setJiaoYiHao(String jiaoYiHao) {
            this.jiaoYiHao = jiaoYiHao;
        }

        public String getJinQian() {
            return jinQian;
        }

        public void setJinQian(String jinQian) {
            this.jinQian = jinQian;
        }

        public String getShuoMing() {
            return shuoMing;
        }

        public void setShuoMing(String shuoMing) {
            this.shuoMing = shuoMing;
        }

        public String getYear_month() {
            return year_month;
        }

        public void setYear_month(String year_month) {
            this.year_month = year_month;
        }
    }
}
