/*
 * Carries three String values of one reply entry, each behind a getter and setter with no checks.
 */
package com.talretix.preparationtools.entity;

public class ReplyList {
    /**
     * beiPingLunRenNiCheng and pingLunRenNiCheng have the same type, so swapping their setters
     * compiles without error; keep each setter paired with its own value.
     */
    private String beiPingLunRenNiCheng;
    private String huiFuNeiRong;
    private String pingLunRenNiCheng;

    public String getBeiPingLunRenNiCheng() {
        return beiPingLunRenNiCheng;
    }

    public void setBeiPingLunRenNiCheng(String beiPingLunRenNiCheng) {
        this.beiPingLunRenNiCheng = beiPingLunRenNiCheng;
    }

    public String getHuiFuNeiRong() {
        return huiFuNeiRong;
    }

    public void setHuiFuNeiRong(String huiFuNeiRong) {
        this.huiFuNeiRong = huiFuNeiRong;
    }

    public String getPingLunRenNiCheng() {
        return pingLunRenNiCheng;
    }

    public void setPingLunRenNiCheng(String pingLunRenNiCheng) {
        this.pingLunRenNiCheng = pingLunRenNiCheng;
    }
}
