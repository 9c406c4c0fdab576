/*
 * Gets the picked MyTagsInfo list, then a separate no-argument signal when multi-filtering
 * completes.
 */
package com.talretix.preparationtools.interface_;

import com.talretix.preparationtools.entity.MyTagsInfo;

import java.util.List;

/**
 * Tags chosen in TagPopup.
 */
public interface MyResourceTagCallBackListener {
    void selecTags(List<MyTagsInfo> list);

    void compeleteMultFilter();
}
