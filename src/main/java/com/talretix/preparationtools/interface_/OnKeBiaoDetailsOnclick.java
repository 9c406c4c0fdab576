package com.talretix.preparationtools.interface_;

/**
 * Number of students currently selected in the lesson's attendee list.
 */
public interface OnKeBiaoDetailsOnclick {
    void selected(int selectNum);
}
