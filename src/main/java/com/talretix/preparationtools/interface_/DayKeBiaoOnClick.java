package com.talretix.preparationtools.interface_;

import java.io.Serializable;

/**
 * Day tap callback of the month timetable. MonthFragment keeps it in its arguments Bundle, so it
 * is Serializable.
 */
public interface DayKeBiaoOnClick extends Serializable {
}
