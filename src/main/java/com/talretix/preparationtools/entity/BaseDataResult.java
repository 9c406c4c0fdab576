/*
 * Holds a response payload as plain data: a list of ZiYuanLeiXingInfo records on top of whatever
 * BaseInfo carries, where each record groups thirteen lists of small option entries, most of them
 * an id, a display name and a code value, some with comma-joined value strings. Nothing here
 * computes, validates or parses; each getter returns exactly the reference or value its setter
 * last stored, so a caller that mutates a returned list changes this object's state. Unset object
 * fields read as null, unset int and double fields as 0 and 0.0, and the two boxed Integer fields
 * as null.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

/**
 * Adds one list to the inherited BaseInfo state; the list reference is stored and handed back as
 * given, so a null list stays null and an empty list stays empty rather than being replaced.
 */
public class BaseDataResult extends BaseInfo {
    private List<ZiYuanLeiXingInfo> list;
    public List<ZiYuanLeiXingInfo> getList() {
        return list;
    }

    /**
     * Assigns the caller's list reference directly, so later changes the caller makes to that list
     * show through getList().
     */
    public void setList(List<ZiYuanLeiXingInfo> list) {
        this.list = list;
    }

    /**
     * Groups the option lists side by side; each list is an independent field with its own getter
     * and setter, and nothing here ties their lengths or contents together, so index i in one list
     * says nothing about index i in another.
     */
    public static class ZiYuanLeiXingInfo {

        /**
         * Any of these thirteen list fields is null until its setter runs, so a reader iterating
         * over a list it never filled gets a NullPointerException, not an empty loop.
         */
        private List<JiaGeLeiXingListEntity> jiaGeLeiXingList;
        private List<XuanShangLeiXingListEntity> xuanShangLeiXingList;
        private List<ZiYuanLeiXingListEntity> ziYuanLeiXingList;
        private List<XuanZePaiXuListEntity> xuanZePaiXuList;
        private List<NianJiLeiXingListEntity> nianJiLeiXingList;
        private List<XueDuanLeiXingListEntity> xueDuanLeiXingList;
        private List<BookTypeListEntity> bookTypeList;
        private List<XueKeLeiXingListEntity> xueKeLeiXingList;
        /**
         * The V2 lists reuse the same element types as their unsuffixed counterparts but are
         * separate fields, so filling xueDuanLeiXingList leaves xueDuanLeiXingListV2 null until
         * its own setter is called, and the reverse.
         */
        private List<XueDuanLeiXingListEntity> xueDuanLeiXingListV2;
        private List<NianJiLeiXingListEntity> nianJiLeiXingListV2;
        private List<XueKeLeiXingListEntity> xueKeLeiXingListV2;
        private List<XueLiListEntity> xueLiList;

        private List<LaiYuanLeiXingList> laiYuanLeiXingList;

        public List<BookTypeListEntity> getBookTypeList() {
            return bookTypeList;
        }

        public void setBookTypeList(List<BookTypeListEntity> bookTypeList) {
            this.bookTypeList = bookTypeList;
        }

        public List<ZiYuanLeiXingListEntity> getZiYuanLeiXingList() {
            return ziYuanLeiXingList;
        }

        public void setZiYuanLeiXingList(List<ZiYuanLeiXingListEntity> ziYuanLeiXingList) {
            this.ziYuanLeiXingList = ziYuanLeiXingList;
        }

        public List<XueDuanLeiXingListEntity> getXueDuanLeiXingList() {
            return xueDuanLeiXingList;
        }

        public void setXueDuanLeiXingList(List<XueDuanLeiXingListEntity> xueDuanLeiXingList) {
            this.xueDuanLeiXingList = xueDuanLeiXingList;
        }

        public List<XueDuanLeiXingListEntity> getXueDuanLeiXingListV2() {
            return xueDuanLeiXingListV2;
        }

        /**
         * The parameter shares the unsuffixed field's name, yet this.xueDuanLeiXingListV2 is the
         * only field assigned, so the unsuffixed list keeps whatever it held before.
         */
        public void setXueDuanLeiXingListV2(List<XueDuanLeiXingListEntity> xueDuanLeiXingList) {
            this.xueDuanLeiXingListV2 = xueDuanLeiXingList;
        }

        public List<NianJiLeiXingListEntity> getNianJiLeiXingList() {
            return nianJiLeiXingList;
        }

        public void setNianJiLeiXingList(List<NianJiLeiXingListEntity> nianJiLeiXingList) {
            this.nianJiLeiXingList = nianJiLeiXingList;
        }

        public List<NianJiLeiXingListEntity> getNianJiLeiXingListV2() {
            return nianJiLeiXingListV2;
        }

        /**
         * As with the other V2 setter, only nianJiLeiXingListV2 changes; nianJiLeiXingList is left
         * as it was.
         */
        public void setNianJiLeiXingListV2(List<NianJiLeiXingListEntity> nianJiLeiXingList) {
            this.nianJiLeiXingListV2 = nianJiLeiXingList;
        }

        public List<XuanShangLeiXingListEntity> getXuanShangLeiXingList() {
            return xuanShangLeiXingList;
        }

        public void setXuanShangLeiXingList(List<XuanShangLeiXingListEntity> xuanShangLeiXingList) {
            this.xuanShangLeiXingList = xuanShangLeiXingList;
        }

        public List<XueLiListEntity> getXueLiList() {
            return xueLiList;
        }

        public void setXueLiList(List<XueLiListEntity> xueLiList) {
            this.xueLiList = xueLiList;
        }

        public List<LaiYuanLeiXingList> getLaiYuanLeiXingList() {
            return laiYuanLeiXingList;
        }

        public void setLaiYuanLeiXingList(List<LaiYuanLeiXingList> laiYuanLeiXingList) {
            this.laiYuanLeiXingList = laiYuanLeiXingList;
        }

        public List<XueKeLeiXingListEntity> getXueKeLeiXingList() {
            return xueKeLeiXingList;
        }

        public void setXueKeLeiXingList(List<XueKeLeiXingListEntity> xueKeLeiXingList) {
            this.xueKeLeiXingList = xueKeLeiXingList;
        }

        public List<XueKeLeiXingListEntity> getXueKeLeiXingListV2() {
            return xueKeLeiXingListV2;
        }

        /**
         * Only xueKeLeiXingListV2 is assigned here despite the parameter name, so the unsuffixed
         * subject list is unaffected.
         */
        public void setXueKeLeiXingListV2(List<XueKeLeiXingListEntity> xueKeLeiXingList) {
            this.xueKeLeiXingListV2 = xueKeLeiXingList;
        }

        public List<JiaGeLeiXingListEntity> getJiaGeLeiXingList() {
            return jiaGeLeiXingList;
        }

        public void setJiaGeLeiXingList(List<JiaGeLeiXingListEntity> jiaGeLeiXingList) {
            this.jiaGeLeiXingList = jiaGeLeiXingList;
        }

        public List<XuanZePaiXuListEntity> getXuanZePaiXuList() {
            return xuanZePaiXuList;
        }

        public void setXuanZePaiXuList(List<XuanZePaiXuListEntity> xuanZePaiXuList) {
            this.xuanZePaiXuList = xuanZePaiXuList;
        }

        /**
         * Both bounds are double primitives, so an entry whose bounds were never set reports 0.0
         * for each, and nothing here checks that the two are ordered or non-negative before they
         * are stored.
         */
        public static class JiaGeLeiXingListEntity {
            /**
             * jiaGeLeiXingId : 价格类型id
             * jiaGeQi : 价格区间最大值
             * jiaGeZhi : 价格区间最小值
             * jiaGeXingMingCheng : 价格类型名称
             */

            private String jiaGeLeiXingId;
            private double jiaGeQi;
            private double jiaGeZhi;
            private String jiaGeXingMingCheng;

            public String getJiaGeLeiXingId() {
                return jiaGeLeiXingId;
            }

            public void setJiaGeLeiXingId(String jiaGeLeiXingId) {
                this.jiaGeLeiXingId = jiaGeLeiXingId;
            }

            public double getJiaGeQi() {
                return jiaGeQi;
            }

            public void setJiaGeQi(double jiaGeQi) {
                this.jiaGeQi = jiaGeQi;
            }

            public double getJiaGeZhi() {
                return jiaGeZhi;
            }

            public void setJiaGeZhi(double jiaGeZhi) {
                this.jiaGeZhi = jiaGeZhi;
            }

            public String getJiaGeXingMingCheng() {
                return jiaGeXingMingCheng;
            }

            public void setJiaGeXingMingCheng(String jiaGeXingMingCheng) {
                this.jiaGeXingMingCheng = jiaGeXingMingCheng;
            }
        }

        /**
         * nianJiValues and xueDuanValues are kept as raw comma-joined strings and never split
         * here, so any reader must parse them itself; for the sample "1,2,3," Java's
         * String.split(",") yields three tokens because trailing empty strings are dropped.
         */
        public static class XueKeLeiXingListEntity {
            /**
             * nianJiValues : 年级值 (如 :6,8,9,10,11,12),逗号隔开
             * xueDuanValues : 学段值 (如 :1,2,3,),逗号隔开
             * xueKeLeiXingId : 学科id
             * xueKeLeiXingMingCheng : 学科名称 (如 ；语文)
             * xueKeLeiXingValue : 学科类型值 (如 :12)
             */

            private String nianJiValues;
            private String xueDuanValues;
            private String xueKeLeiXingId;
            private String xueKeLeiXingMingCheng;
            /**
             * A primitive int, so an entry whose value was never set reads 0 rather than null and
             * cannot be told apart from one set to 0.
             */
            private int xueKeLeiXingValue;

            public String getXueDuanValues() {
                return xueDuanValues;
            }

            public void setXueDuanValues(String xueDuanValues) {
                this.xueDuanValues = xueDuanValues;
            }

            public String getNianJiValues() {
                return nianJiValues;
            }

            public void setNianJiValues(String nianJiValues) {
                this.nianJiValues = nianJiValues;
            }

            public int getXueKeLeiXingValue() {
                return xueKeLeiXingValue;
            }

            public void setXueKeLeiXingValue(int xueKeLeiXingValue) {
                this.xueKeLeiXingValue = xueKeLeiXingValue;
            }

            public String getXueKeLeiXingMingCheng() {
                return xueKeLeiXingMingCheng;
            }

            public void setXueKeLeiXingMingCheng(String xueKeLeiXingMingCheng) {
                this.xueKeLeiXingMingCheng = xueKeLeiXingMingCheng;
            }

            public String getXueKeLeiXingId() {
                return xueKeLeiXingId;
            }

            public void setXueKeLeiXingId(String xueKeLeiXingId) {
                this.xueKeLeiXingId = xueKeLeiXingId;
            }
        }

        /**
         * The value is an int that defaults to 0, the same number the sample gives, so an unset
         * entry and one explicitly set to 0 look identical when only the value is read.
         */
        public static class XuanShangLeiXingListEntity {
            /**
             * xuanShangLeiXingId : 悬赏id
             * xuanShangLeiXingMingCheng : 悬赏名称 ,如：未悬赏
             * xuanShangLeiXingValue : 悬赏类型值,如:0
             */

            private String xuanShangLeiXingId;
            private String xuanShangLeiXingMingCheng;
            private int xuanShangLeiXingValue;

            public int getXuanShangLeiXingValue() {
                return xuanShangLeiXingValue;
            }

            public void setXuanShangLeiXingValue(int xuanShangLeiXingValue) {
                this.xuanShangLeiXingValue = xuanShangLeiXingValue;
            }

            public String getXuanShangLeiXingId() {
                return xuanShangLeiXingId;
            }

            public void setXuanShangLeiXingId(String xuanShangLeiXingId) {
                this.xuanShangLeiXingId = xuanShangLeiXingId;
            }

            public String getXuanShangLeiXingMingCheng() {
                return xuanShangLeiXingMingCheng;
            }

            public void setXuanShangLeiXingMingCheng(String xuanShangLeiXingMingCheng) {
                this.xuanShangLeiXingMingCheng = xuanShangLeiXingMingCheng;
            }
        }

        /**
         * Carries both xueDuanValue and xueDuanValues as separate String fields with separate
         * accessors; setting one leaves the other untouched, so a reader must use whichever field
         * its data actually fills.
         */
        public static class NianJiLeiXingListEntity {
            private String xueDuanValue;
            private String xueKeValues;

            public String getXueDuanValue() {
                return xueDuanValue;
            }

            public void setXueDuanValue(String xueDuanValue) {
                this.xueDuanValue = xueDuanValue;
            }

            public String getXueKeValues() {
                return xueKeValues;
            }

            public void setXueKeValues(String xueKeValues) {
                this.xueKeValues = xueKeValues;
            }

            /**
             * nianJiLeiXingId : 年级类型id
             * nianJiLeiXingMingCheng : 年级类型名称
             * nianJiLeiXingValue : 年级类型值
             * xueDuanValues : 学校类型值,
             */


            private String xueDuanValues;
            private String nianJiLeiXingId;
            private String nianJiLeiXingMingCheng;
            /**
             * Primitive int, so it reads 0 until set; the id and name beside it are null until
             * set.
             */
            private int nianJiLeiXingValue;

            public String getXueDuanValues() {
                return xueDuanValues;
            }

            public void setXueDuanValues(String xueDuanValues) {
                this.xueDuanValues = xueDuanValues;
            }

            public String getNianJiLeiXingId() {
                return nianJiLeiXingId;
            }

            public void setNianJiLeiXingId(String nianJiLeiXingId) {
                this.nianJiLeiXingId = nianJiLeiXingId;
            }

            public String getNianJiLeiXingMingCheng() {
                return nianJiLeiXingMingCheng;
            }

            public void setNianJiLeiXingMingCheng(String nianJiLeiXingMingCheng) {
                this.nianJiLeiXingMingCheng = nianJiLeiXingMingCheng;
            }

            public int getNianJiLeiXingValue() {
                return nianJiLeiXingValue;
            }

            public void setNianJiLeiXingValue(int nianJiLeiXingValue) {
                this.nianJiLeiXingValue = nianJiLeiXingValue;
            }
        }

        /**
         * Holds a short name and a full name as separate strings; the sample shows them equal, but
         * nothing here keeps them in step, and the comma-joined value strings are stored unparsed
         * like those in XueKeLeiXingListEntity.
         */
        public static class XueDuanLeiXingListEntity {
            /**
             * nianJiValues : 年级类型值
             * xueKeValues : 学科类型值
             * xueDuanLeiXingId : 学段id
             * xueDuanLeiXingMingCheng : 学段名称 (如:初中)
             * xueDuanLeiXingValue : 学段类型值 (如：1)
             * xueDuanQuanCheng : 学段全称 (如：初中)
             */

            private String nianJiValues;
            private String xueKeValues;
            private String xueDuanLeiXingId;
            private String xueDuanLeiXingMingCheng;
            /**
             * Primitive int with a default of 0, so an unset entry reports 0 and not the sample's
             * 1.
             */
            private int xueDuanLeiXingValue;
            private String xueDuanQuanCheng;

            public String getXueDuanQuanCheng() {
                return xueDuanQuanCheng;
            }

            public void setXueDuanQuanCheng(String xueDuanQuanCheng) {
                this.xueDuanQuanCheng = xueDuanQuanCheng;
            }

            public String getXueKeValues() {
                return xueKeValues;
            }

            public void setXueKeValues(String xueKeValues) {
                this.xueKeValues = xueKeValues;
            }

            public String getNianJiValues() {
                return nianJiValues;
            }

            public void setNianJiValues(String nianJiValues) {
                this.nianJiValues = nianJiValues;
            }

            public String getXueDuanLeiXingId() {
                return xueDuanLeiXingId;
            }

            public void setXueDuanLeiXingId(String xueDuanLeiXingId) {
                this.xueDuanLeiXingId = xueDuanLeiXingId;
            }

            public String getXueDuanLeiXingMingCheng() {
                return xueDuanLeiXingMingCheng;
            }

            public void setXueDuanLeiXingMingCheng(String xueDuanLeiXingMingCheng) {
                this.xueDuanLeiXingMingCheng = xueDuanLeiXingMingCheng;
            }

            public int getXueDuanLeiXingValue() {
                return xueDuanLeiXingValue;
            }

            public void setXueDuanLeiXingValue(int xueDuanLeiXingValue) {
                this.xueDuanLeiXingValue = xueDuanLeiXingValue;
            }
        }

        /**
         * Only two strings, with no id and no numeric code; the sample has name and value
         * identical, yet they are stored and returned independently.
         */
        public static class BookTypeListEntity {

            /**
             * name : 必修
             * value : 必修
             */

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * The numeric code is an int and reads 0 until set, while the id and name read null, so a
         * half-filled entry mixes a zero with nulls.
         */
        public static class ZiYuanLeiXingListEntity {
            /**
             * ziYuanLeiXingId : 资源类型id
             * ziYuanLeiXingMingCheng : 视频
             * ziYuanLeiXingValue : 1
             */

            private String ziYuanLeiXingId;
            private String ziYuanLeiXingMingCheng;
            private int ziYuanLeiXingValue;

            public String getZiYuanLeiXingId() {
                return ziYuanLeiXingId;
            }

            public void setZiYuanLeiXingId(String ziYuanLeiXingId) {
                this.ziYuanLeiXingId = ziYuanLeiXingId;
            }

            public String getZiYuanLeiXingMingCheng() {
                return ziYuanLeiXingMingCheng;
            }

            public void setZiYuanLeiXingMingCheng(String ziYuanLeiXingMingCheng) {
                this.ziYuanLeiXingMingCheng = ziYuanLeiXingMingCheng;
            }

            public int getZiYuanLeiXingValue() {
                return ziYuanLeiXingValue;
            }

            public void setZiYuanLeiXingValue(int ziYuanLeiXingValue) {
                this.ziYuanLeiXingValue = ziYuanLeiXingValue;
            }
        }

        /**
         * Four plain String fields and no numeric field, so every value here, codeValue included,
         * enters and leaves as text and any numeric use needs parsing by the reader.
         */
        public static class ClassAssistantIdEntity {
            private String codeText;
            private String codeValue;
            private String parmId;
            private String parmName;

            public String getCodeText() {
                return codeText;
            }

            public void setCodeText(String codeText) {
                this.codeText = codeText;
            }

            public String getParmName() {
                return parmName;
            }

            public void setParmName(String parmName) {
                this.parmName = parmName;
            }

            public String getParmId() {
                return parmId;
            }

            public void setParmId(String parmId) {
                this.parmId = parmId;
            }

            public String getCodeValue() {
                return codeValue;
            }

            public void setCodeValue(String codeValue) {
                this.codeValue = codeValue;
            }
        }

        /**
         * The sort code is an int defaulting to 0, so an entry never given a value is
         * indistinguishable by value from one set to 0.
         */
        public static class XuanZePaiXuListEntity {
            /**
             * xuanZePaiXuId : 选择排序id
             * paiXuLeiXingMingCheng : 排序类型名称,如:综合排序 ,销量优先,最新上传,最多收藏
             * paiXuLeiXingValue : 排序类型值
             */

            private String xuanZePaiXuId;
            private String paiXuLeiXingMingCheng;
            private int paiXuLeiXingValue;

            public String getXuanZePaiXuId() {
                return xuanZePaiXuId;
            }

            public void setXuanZePaiXuId(String xuanZePaiXuId) {
                this.xuanZePaiXuId = xuanZePaiXuId;
            }

            public String getPaiXuLeiXingMingCheng() {
                return paiXuLeiXingMingCheng;
            }

            public void setPaiXuLeiXingMingCheng(String paiXuLeiXingMingCheng) {
                this.paiXuLeiXingMingCheng = paiXuLeiXingMingCheng;
            }

            public int getPaiXuLeiXingValue() {
                return paiXuLeiXingValue;
            }

            public void setPaiXuLeiXingValue(int paiXuLeiXingValue) {
                this.paiXuLeiXingValue = paiXuLeiXingValue;
            }
        }

        /**
         * xueLiValue is a boxed Integer, so it stays null until set, and assigning getXueLiValue()
         * to an int unboxes it and throws a NullPointerException on an unset entry.
         */
        public static class XueLiListEntity {
            /**
             * xueLiMingCheng : 学历名称
             * xueLiValue : 学历值
             */

            private String xueLiMingCheng;
            /**
             * Boxed rather than int, which lets null mean no value; the int-valued siblings in the
             * other nested classes cannot express that.
             */
            private Integer xueLiValue;

            public String getXueLiMingCheng() {
                return xueLiMingCheng;
            }

            public void setXueLiMingCheng(String xueLiMingCheng) {
                this.xueLiMingCheng = xueLiMingCheng;
            }

            public Integer getXueLiValue() {
                return xueLiValue;
            }

            public void setXueLiValue(Integer xueLiValue) {
                this.xueLiValue = xueLiValue;
            }
        }

        /**
         * laiYuanLeiXingValue is a boxed Integer, so a value of 0 as in the sample is distinct
         * from null, which is what an entry reports until setLaiYuanLeiXingValue runs; unboxing
         * that null throws a NullPointerException.
         */
        public static class LaiYuanLeiXingList {
            /**
             * laiYuanLeiXingId :
             * laiYuanLeiXingMingCheng : 免费
             * laiYuanLeiXingValue : 0
             */

            private String laiYuanLeiXingId;
            private String laiYuanLeiXingMingCheng;
            /**
             * The sample leaves the id blank, and nothing here requires it to be non-null or
             * non-empty, so the value field is the only non-text data an entry carries.
             */
            private Integer laiYuanLeiXingValue;

            public String getLaiYuanLeiXingId() {
                return laiYuanLeiXingId;
            }

            public void setLaiYuanLeiXingId(String laiYuanLeiXingId) {
                this.laiYuanLeiXingId = laiYuanLeiXingId;
            }

            public String getLaiYuanLeiXingMingCheng() {
                return laiYuanLeiXingMingCheng;
            }

            public void setLaiYuanLeiXingMingCheng(String laiYuanLeiXingMingCheng) {
                this.laiYuanLeiXingMingCheng = laiYuanLeiXingMingCheng;
            }

            public Integer getLaiYuanLeiXingValue() {
                return laiYuanLeiXingValue;
            }

            public void setLaiYuanLeiXingValue(Integer laiYuanLeiXingValue) {
                this.laiYuanLeiXingValue = laiYuanLeiXingValue;
            }
        }
    }
}
