package com.talretix.preparationtools.entity;

public class MyIntegralBean {

    public static class DataBean {

        public static class IntegralDetailsListBean {
            private String createTime;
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
