/*
 * Wraps a list of HuoQuYongHuYingHangKaInfo entries; it does not extend BaseInfo, so it carries no
 * inherited members.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class HuoQuYongHuYingHangKa {
    private List<HuoQuYongHuYingHangKaInfo> list;

    public List<HuoQuYongHuYingHangKaInfo> getList() {
        return list;
    }

    public void setList(List<HuoQuYongHuYingHangKaInfo> list) {
        this.list = list;
    }
}
