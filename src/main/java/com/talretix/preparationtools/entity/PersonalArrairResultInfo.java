/*
 * Holds only list, a list of PersonalArrairInfo records, null until set; it does not extend
 * BaseInfo.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class PersonalArrairResultInfo {
    private List<PersonalArrairInfo> list;

    public List<PersonalArrairInfo> getList() {
        return list;
    }

    public void setList(List<PersonalArrairInfo> list) {
        this.list = list;
    }
}
