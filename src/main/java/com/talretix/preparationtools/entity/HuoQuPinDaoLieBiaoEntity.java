/*
 * Holds a channel list answer: a list of ListBean entries, each with fengMianUrl, pinDaoId,
 * pinDaoMingCheng and a pinDaoZiYuanCount, on top of the members inherited from BaseInfo.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class HuoQuPinDaoLieBiaoEntity extends BaseInfo {
    /**
     * Java leaves this null until setList runs, so callers should check for null as well as empty
     * before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String fengMianUrl;
        private String pinDaoId;
        private String pinDaoMingCheng;
        /**
         * A primitive int, so an entry whose count was never set reports 0 rather than null.
         */
        private int pinDaoZiYuanCount;

        public String getFengMianUrl() {
            return fengMianUrl;
        }

        public void setFengMianUrl(String fengMianUrl) {
            this.fengMianUrl = fengMianUrl;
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

        public int getPinDaoZiYuanCount() {
            return pinDaoZiYuanCount;
        }

        public void setPinDaoZiYuanCount(int pinDaoZiYuanCount) {
            this.pinDaoZiYuanCount = pinDaoZiYuanCount;
        }
    }
}
