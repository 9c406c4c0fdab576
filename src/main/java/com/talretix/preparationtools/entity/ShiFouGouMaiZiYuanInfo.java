/*
 * Holds two int values of one list element of ShiFouGouMaiZiYuanResult. Both are primitive, so an
 * absent value reads as 0 and neither getter can return null.
 */
package com.talretix.preparationtools.entity;

public class ShiFouGouMaiZiYuanInfo {
    private int shiFouGouMaiBiaoZhi;
    private int shiFouPingFenGuo;

    public int getShiFouGouMaiBiaoZhi() {
        return shiFouGouMaiBiaoZhi;
    }

    public void setShiFouGouMaiBiaoZhi(int shiFouGouMaiBiaoZhi) {
        this.shiFouGouMaiBiaoZhi = shiFouGouMaiBiaoZhi;
    }

    public int getShiFouPingFenGuo() {
        return shiFouPingFenGuo;
    }

    public void setShiFouPingFenGuo(int shiFouPingFenGuo) {
        this.shiFouPingFenGuo = shiFouPingFenGuo;
    }
}
