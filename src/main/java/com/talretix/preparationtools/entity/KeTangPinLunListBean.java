/*
 * Holds an int code and a list of DataBean entries, and each DataBean nests two more lists:
 * FuJianListBean with an id and url, and StudentListBean with haiZiId and haiZiXingMing. All three
 * nested classes are Serializable and hold only Strings or lists of these types, so a DataBean can
 * be written whole by Java serialisation as long as the list implementations are serialisable too.
 * The outer class is not Serializable and does not extend BaseInfo.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;
import java.util.List;

public class KeTangPinLunListBean {
    /**
     * A primitive int, unlike the String code of HuoQuSouSuoZiYuanEntity; an unset code reads as
     * 0.
     */
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String biaoTi;
        /**
         * Either list may be null when unset, so check before iterating or counting its entries.
         */
        private List<FuJianListBean> fuJianList;
        /**
         * gengXinShiJian is plain text; no parsing or formatting happens in this class.
         */
        private String gengXinShiJian;
        private String id;
        private String neiRong;
        /**
         * nianJi, xueDuan and xueKe are Strings here, while MarketList and LaoShiInfo hold
         * similarly named fields as Integer; convert before comparing across them.
         */
        private String nianJi;
        private List<StudentListBean> studentList;
        private String xueDuan;
        private String xueKe;

        public String getBiaoTi() {
            return biaoTi;
        }

        public void setBiaoTi(String biaoTi) {
            this.biaoTi = biaoTi;
        }

        public List<FuJianListBean> getFuJianList() {
            return fuJianList;
        }

        public void setFuJianList(List<FuJianListBean> fuJianList) {
            this.fuJianList = fuJianList;
        }

        public String getGengXinShiJian() {
            return gengXinShiJian;
        }

        public void setGengXinShiJian(String gengXinShiJian) {
            this.gengXinShiJian = gengXinShiJian;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNeiRong() {
            return neiRong;
        }

        public void setNeiRong(String neiRong) {
            this.neiRong = neiRong;
        }

        public String getNianJi() {
            return nianJi;
        }

        public void setNianJi(String nianJi) {
            this.nianJi = nianJi;
        }

        public List<StudentListBean> getStudentList() {
            return studentList;
        }

        public void setStudentList(List<StudentListBean> studentList) {
            this.studentList = studentList;
        }

        public String getXueDuan() {
            return xueDuan;
        }

        public void setXueDuan(String xueDuan) {
            this.xueDuan = xueDuan;
        }

        public String getXueKe() {
            return xueKe;
        }

        public void setXueKe(String xueKe) {
            this.xueKe = xueKe;
        }

        /**
         * Nested inside DataBean, so outside code names it
         * KeTangPinLunListBean.DataBean.FuJianListBean.
         */
        public static class FuJianListBean implements Serializable {
            private String id;
            private String url;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Also nested in DataBean and Serializable, which keeps DataBean's serialised graph
         * complete.
         */
        public static class StudentListBean implements Serializable {
            private String haiZiId;
            private String haiZiXingMing;

            public String getHaiZiId() {
                return haiZiId;
            }

            public void setHaiZiId(String haiZiId) {
                this.haiZiId = haiZiId;
            }

            public String getHaiZiXingMing() {
                return haiZiXingMing;
            }

            public void setHaiZiXingMing(String haiZiXingMing) {
                this.haiZiXingMing = haiZiXingMing;
            }
        }
    }
}
