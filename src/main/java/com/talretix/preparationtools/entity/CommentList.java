/*
 * Holds one entry's strings plus a nested list of ReplyList items under huiFu. All fields are
 * plain references with getters and setters and no checks, and each stays null until set.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class CommentList {
    /**
     * Null until set; each CommentList carries its own separate ReplyList items.
     */
    private List<ReplyList> huiFu;
    private String niCheng;
    /**
     * Kept as a String, so comparing two values must use equals.
     */
    private String pingLunId;
    private String pingLunNeiRong;
    private String pingLunRenId;
    /**
     * Kept as text; no parsing or format check happens here.
     */
    private String pingLunShiJian;
    private String touXiang;
    /**
     * Also a String; anything that needs it as a number must parse it first, and parsing throws
     * NumberFormatException on null or non-numeric text.
     */
    private String zongPingFen;

    public List<ReplyList> getHuiFu() {
        return huiFu;
    }

    public void setHuiFu(List<ReplyList> huiFu) {
        this.huiFu = huiFu;
    }

    public String getNiCheng() {
        return niCheng;
    }

    public void setNiCheng(String niCheng) {
        this.niCheng = niCheng;
    }

    public String getPingLunId() {
        return pingLunId;
    }

    public void setPingLunId(String pingLunId) {
        this.pingLunId = pingLunId;
    }

    public String getPingLunNeiRong() {
        return pingLunNeiRong;
    }

    public void setPingLunNeiRong(String pingLunNeiRong) {
        this.pingLunNeiRong = pingLunNeiRong;
    }

    public String getPingLunRenId() {
        return pingLunRenId;
    }

    public void setPingLunRenId(String pingLunRenId) {
        this.pingLunRenId = pingLunRenId;
    }

    public String getPingLunShiJian() {
        return pingLunShiJian;
    }

    public void setPingLunShiJian(String pingLunShiJian) {
        this.pingLunShiJian = pingLunShiJian;
    }

    public String getTouXiang() {
        return touXiang;
    }

    public void setTouXiang(String touXiang) {
        this.touXiang = touXiang;
    }

    public String getZongPingFen() {
        return zongPingFen;
    }

    public void setZongPingFen(String zongPingFen) {
        this.zongPingFen = zongPingFen;
    }
}
