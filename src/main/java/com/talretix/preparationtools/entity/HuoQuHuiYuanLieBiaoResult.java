/*
 * Extends BaseInfo with two separate lists, one of PinDaoHuiYuan and one of PinDao; each is set
 * and read on its own and stays null until set.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class HuoQuHuiYuanLieBiaoResult extends BaseInfo {
    private List<PinDaoHuiYuan> pinDaoHuiYuanList;
    /**
     * Independent of pinDaoHuiYuanList; nothing here keeps the two lists in step.
     */
    private List<PinDao> weiGouMaiPinDaoList;

    public List<PinDaoHuiYuan> getPinDaoHuiYuanList() {
        return pinDaoHuiYuanList;
    }

    public void setPinDaoHuiYuanList(List<PinDaoHuiYuan> pinDaoHuiYuanList) {
        this.pinDaoHuiYuanList = pinDaoHuiYuanList;
    }

    public List<PinDao> getWeiGouMaiPinDaoList() {
        return weiGouMaiPinDaoList;
    }

    public void setWeiGouMaiPinDaoList(List<PinDao> weiGouMaiPinDaoList) {
        this.weiGouMaiPinDaoList = weiGouMaiPinDaoList;
    }
}
