/*
 * Holds data as a tree of plain objects: the outer object carries four top-level values and one
 * PiYueBean, which carries three strings and a list of ShiTiBean entries, each with its own list
 * of Sub entries. No method computes anything. Every accessor only reads or writes its field, with
 * no checks, and the list setters store the caller's list as given.
 */
package com.talretix.preparationtools.mvp.model.bean;

import java.util.List;

public class PostCorrectPaperBean {
    public String paperAnswerId;
    public String piYueRenId;
    public String orgId;
    /**
     * A primitive int, so it reads 0 until set, while the String fields of this class start as
     * null.
     */
    public int correctModel;

    /**
     * Reads mPiyueBean, which stays null until setmPiyueBean runs or the public field is assigned
     * directly, so callers walking down to shiTiList must check it first.
     */
    public PiYueBean getmPiyueBean() {
        return mPiyueBean;
    }

    public void setmPiyueBean(PiYueBean mPiyueBean) {
        this.mPiyueBean = mPiyueBean;
    }

    /**
     * Public as well as wrapped by accessors, so writes may skip setmPiyueBean entirely.
     */
    public PiYueBean mPiyueBean;

    public String getPaperAnswerId() {
        return paperAnswerId;
    }

    public void setPaperAnswerId(String paperAnswerId) {
        this.paperAnswerId = paperAnswerId;
    }

    public String getPiYueRenId() {
        return piYueRenId;
    }

    public void setPiYueRenId(String piYueRenId) {
        this.piYueRenId = piYueRenId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public int getCorrectModel() {
        return correctModel;
    }

    public void setCorrectModel(int correctModel) {
        this.correctModel = correctModel;
    }

    /**
     * Static nested, so it can be built without an outer PostCorrectPaperBean and attached later
     * through setmPiyueBean.
     */
    public static class PiYueBean{

        public String shiJuanId;
        public String markStartTime;
        public String markEndTime;
        /**
         * Each element carries its own list of Sub items. The list is null until set and keeps the
         * order it was given in.
         */
        public List<ShiTiBean> shiTiList;

        public String getShiJuanId() {
            return shiJuanId;
        }

        public void setShiJuanId(String shiJuanId) {
            this.shiJuanId = shiJuanId;
        }

        public String getMarkStartTime() {
            return markStartTime;
        }

        public void setMarkStartTime(String markStartTime) {
            this.markStartTime = markStartTime;
        }

        public String getMarkEndTime() {
            return markEndTime;
        }

        public void setMarkEndTime(String markEndTime) {
            this.markEndTime = markEndTime;
        }

        public List<ShiTiBean> getShiTiList() {
            return shiTiList;
        }

        /**
         * Stores the caller's list itself, so later changes to that list show through this object.
         */
        public void setShiTiList(List<ShiTiBean> shiTiList) {
            this.shiTiList = shiTiList;
        }

        public static class ShiTiBean {
            /**
             * Boxed Boolean with no accessor: it may be null as well as true or false, and
             * unboxing it without a null check throws NullPointerException.
             */
            public Boolean isVagueAnswer;
            private String shiTiId;
            private List<Sub> sub;

            public String getShiTiId() {
                return shiTiId;
            }

            public void setShiTiId(String shiTiId) {
                this.shiTiId = shiTiId;
            }

            public List<Sub> getSub() {
                return sub;
            }

            public void setSub(List<Sub> sub) {
                this.sub = sub;
            }

            public static class Sub {
                /**
                 * The same three-state Boolean as on ShiTiBean, kept separately for each Sub and
                 * also without an accessor.
                 */
                public Boolean isVagueAnswer;
                /**
                 * Primitive int, so an unset value reads as 0 rather than null.
                 */
                public int xiaoTiBianHao;
                /**
                 * Kept as a String rather than a number, so any numeric use needs parsing by the
                 * caller.
                 */
                public String ziTiDeFen;
                public String ziTiPiYueNeiRong;
                public String shiTiPiYueTuPian;
                public String shiTiPiYueYuYin;
                public String ziTiPiYueYuYinShiJian;

                public int getXiaoTiBianHao() {
                    return xiaoTiBianHao;
                }

                public void setXiaoTiBianHao(int xiaoTiBianHao) {
                    this.xiaoTiBianHao = xiaoTiBianHao;
                }

                public String getZiTiDeFen() {
                    return ziTiDeFen;
                }

                public void setZiTiDeFen(String ziTiDeFen) {
                    this.ziTiDeFen = ziTiDeFen;
                }

                public String getZiTiPiYueNeiRong() {
                    return ziTiPiYueNeiRong;
                }

                public void setZiTiPiYueNeiRong(String ziTiPiYueNeiRong) {
                    this.ziTiPiYueNeiRong = ziTiPiYueNeiRong;
                }

                public String getShiTiPiYueTuPian() {
                    return shiTiPiYueTuPian;
                }

                public void setShiTiPiYueTuPian(String shiTiPiYueTuPian) {
                    this.shiTiPiYueTuPian = shiTiPiYueTuPian;
                }

                public String getShiTiPiYueYuYin() {
                    return shiTiPiYueYuYin;
                }

                public void setShiTiPiYueYuYin(String shiTiPiYueYuYin) {
                    this.shiTiPiYueYuYin = shiTiPiYueYuYin;
                }

                public String getZiTiPiYueYuYinShiJian() {
                    return ziTiPiYueYuYinShiJian;
                }

                public void setZiTiPiYueYuYinShiJian(String ziTiPiYueYuYinShiJian) {
                    this.ziTiPiYueYuYinShiJian = ziTiPiYueYuYinShiJian;
                }
            }
        }
    }
}
