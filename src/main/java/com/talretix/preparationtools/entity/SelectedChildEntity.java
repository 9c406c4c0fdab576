/*
 * Wraps a list of HaiZiEntity in a Serializable holder. Serialising it succeeds only if the stored
 * list and its elements are serialisable themselves.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;
import java.util.List;

public class SelectedChildEntity implements Serializable {
    private List<HaiZiEntity> childList;

    public List<HaiZiEntity> getChildList() {
        return childList;
    }

    public void setChildList(List<HaiZiEntity> childList) {
        this.childList = childList;
    }
}
