/*
 * Holds the state of one QR code attempt: a uuid, two boolean flags, a role and a time. Every
 * field defaults to false, 0 or null until its setter runs.
 */
package com.talretix.preparationtools.entity;

public class QRCodeEntity {
    private String uuid;
    private boolean expire;
    private boolean qrcode_login;
    private int role;
    private String time;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean isExpire() {
        return expire;
    }

    public void setExpire(boolean expire) {
        this.expire = expire;
    }

    public boolean isQrcode_login() {
        return qrcode_login;
    }

    public void setQrcode_login(boolean qrcode_login) {
        this.qrcode_login = qrcode_login;
    }

    /**
     * role and time have setters but no getters, so code shown here can write them and never read
     * them back.
     */
    public void setRole(int role) {
        this.role = role;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
