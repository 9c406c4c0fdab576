/*
 * Groups a list of ExamListDetailInfo under one long date, giving a two-level grouping by date.
 * The constructor stores the list it is given by reference and does not copy it.
 */
package com.talretix.preparationtools.mvp.model.bean;

import java.util.List;

public class ExamListDetailDateInfo {
    private long date;
    private List<ExamListDetailInfo> mlist;

    public ExamListDetailDateInfo(long date, List<ExamListDetailInfo>  mlist) {
        this.date = date;
        this.mlist = mlist;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public List<ExamListDetailInfo>  getMlist() {
        return mlist;
    }

    public void setMlist(List<ExamListDetailInfo> mlist) {
        this.mlist = mlist;
    }
}
