/*
 * Represents one option of a multiple-choice list: its number, its text and whether it is
 * selected. The constructor sets all three, and the setters let any of them change afterwards.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

@SuppressWarnings("serial")
public class MulChooseEntity implements Serializable{
    boolean checked;//是否选中
    int xuanxian;//选项
    String daanStr;//选项内容


    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getXuanxian() {
        return xuanxian;
    }

    public void setXuanxian(int xuanxian) {
        this.xuanxian = xuanxian;
    }

    public String getDaanStr() {
        return daanStr;
    }

    public void setDaanStr(String daanStr) {
        this.daanStr = daanStr;
    }

    /**
     * The arguments come in the order option, text, checked, which is not the field order. daanStr
     * is stored as given, including null.
     */
    public MulChooseEntity(int xuanxian, String daanStr, boolean checked) {
        this.xuanxian = xuanxian;
        this.daanStr = daanStr;
        this.checked = checked;
    }
}
