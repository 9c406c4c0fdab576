package com.talretix.preparationtools.net.api;

/**
 * Common envelope of the Retrofit answers. code 1 means success; msg or message carries the
 * server's text. The payload arrives in data or in list (same type T), depending on the endpoint.
 * The remaining fields are read by single endpoints (paper preview, VIP scan, teacher status).
 */
public class BaseResponseModel<T> {

    public int code;
    public String msg;
    public String message;
    public String status;
    public T data;
    public T list;
    public T pinDaoList;

    // 试卷预览
    public String name;
    public String knowSeries;
    public int objectiveScore;
    public int subjectiveScore;
    public int totalScore;

    // 扫码成为会员
    public String huiYuanMingCheng;
    public String pinDaoMingCheng;
    public String huiYuanQiXian;
}
