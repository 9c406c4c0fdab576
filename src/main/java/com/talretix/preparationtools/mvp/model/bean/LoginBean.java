/*
 * Login result holding a top-level user id, name and phone, with one nested object for each part
 * of the account. OnehourBean, CenterBean and WeidianBean each keep that part's own ids. A nested
 * part that was never set stays null, so callers should check what getOnehour, getCenter or
 * getWeidian returns before reading its fields.
 */
package com.talretix.preparationtools.mvp.model.bean;

public class LoginBean {


    private OnehourBean onehour;
    private String ruankoUserId;
    private String ruankoUserName;
    private String phone;
    private CenterBean center;
    private WeidianBean weidian;

    public OnehourBean getOnehour() {
        return onehour;
    }

    public void setOnehour(OnehourBean onehour) {
        this.onehour = onehour;
    }

    public String getRuankoUserId() {
        return ruankoUserId;
    }

    public void setRuankoUserId(String ruankoUserId) {
        this.ruankoUserId = ruankoUserId;
    }

    public String getRuankoUserName() {
        return ruankoUserName;
    }

    public void setRuankoUserName(String ruankoUserName) {
        this.ruankoUserName = ruankoUserName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public CenterBean getCenter() {
        return center;
    }

    public void setCenter(CenterBean center) {
        this.center = center;
    }

    public WeidianBean getWeidian() {
        return weidian;
    }

    public void setWeidian(WeidianBean weidian) {
        this.weidian = weidian;
    }

    /**
     * Holds a user id, a nickname and an avatar. CenterBean has its own yongHuId and niCheng, so
     * the two parts can hold different values for fields with the same name.
     */
    public static class OnehourBean {
        private String yongHuId;
        private String niCheng;
        private String avatar;

        public String getYongHuId() {
            return yongHuId;
        }

        public void setYongHuId(String yongHuId) {
            this.yongHuId = yongHuId;
        }

        public String getNiCheng() {
            return niCheng;
        }

        public void setNiCheng(String niCheng) {
            this.niCheng = niCheng;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    public static class CenterBean {
        private String beiKeXiaoErId;
        private String niCheng;
        private String tokenId;
        /**
         * xueDuan and xueKe are boxed Integer and stay null when unset, so unboxing them into an
         * int needs a null check first.
         */
        private Integer xueDuan;
        private Integer xueKe;
        private String yongHuId;
        /**
         * A primitive int, so an unset count reads as 0, not null.
         */
        private int ziYuanCount;  //资源个数

        public Integer getXueKe() {
            return xueKe;
        }

        public void setXueKe(Integer xueKe) {
            this.xueKe = xueKe;
        }

        public Integer getXueDuan() {
            return xueDuan;
        }

        public void setXueDuan(Integer xueDuan) {
            this.xueDuan = xueDuan;
        }

        public String getNiCheng() {
            return niCheng;
        }

        public void setNiCheng(String niCheng) {
            this.niCheng = niCheng;
        }

        public String getBeiKeXiaoErId() {
            return beiKeXiaoErId;
        }

        public void setBeiKeXiaoErId(String beiKeXiaoErId) {
            this.beiKeXiaoErId = beiKeXiaoErId;
        }

        public int getZiYuanCount() {
            return ziYuanCount;
        }

        public void setZiYuanCount(int ziYuanCount) {
            this.ziYuanCount = ziYuanCount;
        }

        public String getYongHuId() {
            return yongHuId;
        }

        public void setYongHuId(String yongHuId) {
            this.yongHuId = yongHuId;
        }

        public String getTokenId() {
            return tokenId;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }
    }

    public static class WeidianBean {
        /**
         * Under JavaBeans naming, getPId and setPId describe a property named PId, not pId,
         * because the two letters after get or set are both uppercase.
         */
        private String pId;

        public String getPId() {
            return pId;
        }

        public void setPId(String pId) {
            this.pId = pId;
        }
    }

}
