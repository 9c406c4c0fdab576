/*
 * Wraps a reply as code, msg and a DataBean. The DataBean holds an integral string and a list of
 * IntegralDetailsListBean rows, each with createTime, integral, integralTypeName and totalIntegral
 * strings. Nesting goes two static classes deep, and every member is a plain field with a getter
 * and a setter.
 */
package com.talretix.preparationtools.entity;

public class MyIntegralBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A string, not a number, so any arithmetic or comparison needs parsing first, and a
         * non-numeric value would make that parse fail.
         */
        private String integral;
        /**
         * Written with the full java.util name because the file has no import for List; null until
         * set.
         */
        private java.util.List<IntegralDetailsListBean> integralDetailsList;

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public java.util.List<IntegralDetailsListBean> getIntegralDetailsList() {
            return integralDetailsList;
        }

        public void setIntegralDetailsList(java.util.List<IntegralDetailsListBean> integralDetailsList) {
            this.integralDetailsList = integralDetailsList;
        }

        public static class IntegralDetailsListBean {
            private String createTime;
            /**
             * Same name as DataBean.integral but a separate field on each row; totalIntegral sits
             * beside it as another string.
             */
            private String integral;
            private String integralTypeName;
            private String totalIntegral;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getIntegral() {
                return integral;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
            }

            public String getIntegralTypeName() {
                return integralTypeName;
            }

            public void setIntegralTypeName(String integralTypeName) {
                this.integralTypeName = integralTypeName;
            }

            public String getTotalIntegral() {
                return totalIntegral;
            }

            public void setTotalIntegral(String totalIntegral) {
                this.totalIntegral = totalIntegral;
            }
        }
    }
}
