/*
 * Pairs a long date with its ExamListDetailBean entries. ExamListDetailDateInfo holds lists of
 * these, and the constructor keeps the given list by reference.
 */
package com.talretix.preparationtools.mvp.model.bean;

import java.util.List;

public class ExamListDetailInfo {
    private long date;
    private List<ExamListDetailBean> list;

    public ExamListDetailInfo(long date, List<ExamListDetailBean> list) {
        this.date = date;
        this.list = list;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public List<ExamListDetailBean> getList() {
        return list;
    }

    public void setList(List<ExamListDetailBean> list) {
        this.list = list;
    }
}
