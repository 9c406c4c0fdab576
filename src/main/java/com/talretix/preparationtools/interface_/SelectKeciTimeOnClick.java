package com.talretix.preparationtools.interface_;

import java.util.Map;

/**
 * A day picked in the lesson time calendar: the shown month and all days picked so far
 * (day of month to "yyyy-MM-dd").
 */
public interface SelectKeciTimeOnClick {
    void onDayClick(String month, Map<Integer, String> selectDate);
}
