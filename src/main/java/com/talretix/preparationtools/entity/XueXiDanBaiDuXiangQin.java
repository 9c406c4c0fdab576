/*
 * Extends BaseInfo with a list of ListBean entries. Each ListBean holds five Strings and an int
 * page count, every one behind a getter and setter pair.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class XueXiDanBaiDuXiangQin extends BaseInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One entry of the list; baiDuYunDocPageCount is a primitive int, so it reads 0 when never
     * set, while the String fields read null.
     */
    public static class ListBean {
        private String baiDuYunDocId;
        /**
         * Stored as given; the class checks neither a range nor a sign.
         */
        private int baiDuYunDocPageCount;
        private String biaoTi;
        private String host;
        /**
         * token and host are plain Strings kept as given; nothing here checks or reformats them.
         */
        private String token;
        private String tuoZhanMing;

        public String getBaiDuYunDocId() {
            return baiDuYunDocId;
        }

        public void setBaiDuYunDocId(String baiDuYunDocId) {
            this.baiDuYunDocId = baiDuYunDocId;
        }

        public int getBaiDuYunDocPageCount() {
            return baiDuYunDocPageCount;
        }

        public void setBaiDuYunDocPageCount(int baiDuYunDocPageCount) {
            this.baiDuYunDocPageCount = baiDuYunDocPageCount;
        }

        public String getBiaoTi() {
            return biaoTi;
        }

        public void setBiaoTi(String biaoTi) {
            this.biaoTi = biaoTi;
        }

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getTuoZhanMing() {
            return tuoZhanMing;
        }

        public void setTuoZhanMing(String tuoZhanMing) {
            this.tuoZhanMing = tuoZhanMing;
        }
    }
}
