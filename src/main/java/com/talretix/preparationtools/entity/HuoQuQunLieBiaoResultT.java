/*
 * Carries two separate GroupInfo lists, cJianList and jRuList, in one BaseInfo subclass; each is
 * null until its own setter runs, and the accessors keep the lowercase letter after get and set.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class HuoQuQunLieBiaoResultT extends BaseInfo {
    private List<GroupInfo> cJianList;
    private List<GroupInfo> jRuList;

    public List<GroupInfo> getcJianList() {
        return cJianList;
    }

    public void setcJianList(List<GroupInfo> cJianList) {
        this.cJianList = cJianList;
    }

    public List<GroupInfo> getjRuList() {
        return jRuList;
    }

    public void setjRuList(List<GroupInfo> jRuList) {
        this.jRuList = jRuList;
    }
}
