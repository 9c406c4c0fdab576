/*
 * Extends BaseInfo with two lists, haoYouList and zuiJinZhuanZhangRenList, that share the element
 * type ZuiJinZhuanZhangRenBean, whose five String fields each have a getter and setter.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class ZhuanZhangYongHuLieBiaoBean extends BaseInfo {
    /**
     * The two lists are separate references; one entry may appear in both, and nothing in this
     * class removes duplicates.
     */
    private List<ZuiJinZhuanZhangRenBean> haoYouList;
    private List<ZuiJinZhuanZhangRenBean> zuiJinZhuanZhangRenList;

    public List<ZuiJinZhuanZhangRenBean> getHaoYouList() {
        return haoYouList;
    }

    public void setHaoYouList(List<ZuiJinZhuanZhangRenBean> haoYouList) {
        this.haoYouList = haoYouList;
    }

    public List<ZuiJinZhuanZhangRenBean> getZuiJinZhuanZhangRenList() {
        return zuiJinZhuanZhangRenList;
    }

    public void setZuiJinZhuanZhangRenList(List<ZuiJinZhuanZhangRenBean> zuiJinZhuanZhangRenList) {
        this.zuiJinZhuanZhangRenList = zuiJinZhuanZhangRenList;
    }

    /**
     * Element type of both lists; every field is a String and stays null until set.
     */
    public static class ZuiJinZhuanZhangRenBean {
        /**
         * sortLetters is a plain String; this class does not derive it from userName or
         * xianShiMing, so whoever fills the entry must set it.
         */
        private String sortLetters;
        private String touXiangUrl;
        private String userName;
        private String xianShiMing;
        private String yongHuId;

        public String getSortLetters() {
            return sortLetters;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }

        public String getTouXiangUrl() {
            return touXiangUrl;
        }

        public void setTouXiangUrl(String touXiangUrl) {
            this.touXiangUrl = touXiangUrl;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getXianShiMing() {
            return xianShiMing;
        }

        public void setXianShiMing(String xianShiMing) {
            this.xianShiMing = xianShiMing;
        }

        public String getYongHuId() {
            return yongHuId;
        }

        public void setYongHuId(String yongHuId) {
            this.yongHuId = yongHuId;
        }
    }
}
