/*
 * Holds an int code, a message and a list of TiaoKeJiaoShiDetailEntity items, each reached through
 * a getter and setter pair.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class TiaoKeJiaoShiEntity {
    /**
     * Reads 0 until setCode is called, since an int field defaults to zero.
     */
    private int code;
    private List<TiaoKeJiaoShiDetailEntity> data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<TiaoKeJiaoShiDetailEntity> getData() {
        return data;
    }

    public void setData(List<TiaoKeJiaoShiDetailEntity> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
