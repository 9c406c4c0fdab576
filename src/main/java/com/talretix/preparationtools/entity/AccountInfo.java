/*
 * Holds three income figures as doubles and two balances as Strings, each with a getter and
 * setter; AccountResult carries it as its BaseEntity payload.
 */
package com.talretix.preparationtools.entity;

public class AccountInfo {
    private double benYueShouRu;
    private double benZhouShouRu;
    /**
     * A String while the income fields are doubles, so no numeric formatting or arithmetic is done
     * on it here.
     */
    private String keYongYuE;
    private double zongShouRu;
    private String zongYuE;

    public double getBenYueShouRu() {
        return benYueShouRu;
    }

    public void setBenYueShouRu(double benYueShouRu) {
        this.benYueShouRu = benYueShouRu;
    }

    public double getBenZhouShouRu() {
        return benZhouShouRu;
    }

    public void setBenZhouShouRu(double benZhouShouRu) {
        this.benZhouShouRu = benZhouShouRu;
    }

    public String getKeYongYuE() {
        return keYongYuE;
    }

    public void setKeYongYuE(String keYongYuE) {
        this.keYongYuE = keYongYuE;
    }

    public double getZongShouRu() {
        return zongShouRu;
    }

    public void setZongShouRu(double zongShouRu) {
        this.zongShouRu = zongShouRu;
    }

    public String getZongYuE() {
        return zongYuE;
    }

    public void setZongYuE(String zongYuE) {
        this.zongYuE = zongYuE;
    }
}
