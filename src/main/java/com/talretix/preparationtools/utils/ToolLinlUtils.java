package com.talretix.preparationtools.utils;

import android.content.Context;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers for toasts, phone numbers and the Monday-first month calendar.
 */
public class ToolLinlUtils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * An 11-digit mainland mobile number: 1, then 3-9, then nine digits.
     */
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && mobiles.matches("^1[3-9]\\d{9}$");
    }

    /**
     * Days shown before the 1st in a week starting on Monday: 0 when the 1st of the calendar's
     * month is a Monday, 6 when it is a Sunday.
     */
    public static int up_date(Calendar calendar) {
        Calendar first = (Calendar) calendar.clone();
        first.set(Calendar.DATE, 1);
        return (first.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    /**
     * Rows of a Monday-first grid for the calendar's month, 4 to 6.
     */
    public static int hangNum(Calendar calendar) {
        int days = calendar.getActualMaximum(Calendar.DATE);
        return (up_date(calendar) + days + 6) / 7;
    }

    /**
     * First day of the calendar's month as "yyyy-MM-dd"; the calendar is not changed.
     */
    public static String kbStartTime(Calendar calendar) {
        Calendar c = (Calendar) calendar.clone();
        c.set(Calendar.DATE, 1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    /**
     * Last day of the calendar's month as "yyyy-MM-dd"; the calendar is not changed.
     */
    public static String kbEndTime(Calendar calendar) {
        Calendar c = (Calendar) calendar.clone();
        c.set(Calendar.DATE, c.getActualMaximum(Calendar.DATE));
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    /**
     * True when the "yyyy-MM-dd" date is outside the schedule window of one year before to one
     * year after today (two years in all), or cannot be read. With showToast the user is told.
     */
    public static boolean checkTwoYearInfo(boolean showToast, Context context, String date) {
        Date day;
        try {
            day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return true;
        }
        Calendar start = Calendar.getInstance();
        start.add(Calendar.YEAR, -1);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 1);
        boolean outside = day.before(start.getTime()) || day.after(end.getTime());
        if (outside && showToast) {
            showToast(context, "只能查看前后一年内的课表");
        }
        return outside;
    }
}
