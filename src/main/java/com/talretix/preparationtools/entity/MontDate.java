/*
 * Extends BaseInfo with a list of ListEntity rows. Each row carries dayOfWeek, weekOfMonth and
 * dayOfMonth integers, a riQi string, a keCiZongShu count and a long qiShiRiQi.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class MontDate extends BaseInfo {
    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public static class ListEntity {
        /**
         * The int fields default to 0 when not set, so a row missing a value reads 0 rather than
         * null.
         */
        private int dayOfWeek;
        private int keCiZongShu;
        private String riQi;
        private int weekOfMonth;
        private int dayOfMonth;
        /**
         * Held as a long, unlike the int fields beside it, while riQi keeps its value as a string
         * instead.
         */
        private long qiShiRiQi;

        public int getDayOfWeek() {
            return dayOfWeek;
        }

        public void setDayOfWeek(int dayOfWeek) {
            this.dayOfWeek = dayOfWeek;
        }

        public int getKeCiZongShu() {
            return keCiZongShu;
        }

        public void setKeCiZongShu(int keCiZongShu) {
            this.keCiZongShu = keCiZongShu;
        }

        public String getRiQi() {
            return riQi;
        }

        public void setRiQi(String riQi) {
            this.riQi = riQi;
        }

        public int getWeekOfMonth() {
            return weekOfMonth;
        }

        public void setWeekOfMonth(int weekOfMonth) {
            this.weekOfMonth = weekOfMonth;
        }

        public void setDayOfMonth(int dayOfMonth) {
            this.dayOfMonth = dayOfMonth;
        }

        public void setQiShiRiQi(long qiShiRiQi) {
            this.qiShiRiQi = qiShiRiQi;
        }
    }
}
