package com.talretix.preparationtools.view.calendarview;

import android.icu.util.ChineseCalendar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * One day of a CalendarView (month 1-12), with the marks shown on it: a scheme text drawn in
 * schemeColor and coloured dots added with addScheme. toString gives "yyyyMMdd", the key of
 * CalendarView.setSchemeDate's map. getLunar is the Chinese calendar day name ("初五"), or the
 * month name on the first of a lunar month.
 */
public class Calendar implements Serializable {

    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] LUNAR_DAYS = {"初一", "初二", "初三", "初四", "初五", "初六", "初七",
            "初八", "初九", "初十", "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九",
            "二十", "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"};

    /** A coloured mark with its text. */
    static class Scheme implements Serializable {
        final int color;
        final String text;

        Scheme(int color, String text) {
            this.color = color;
            this.text = text;
        }
    }

    private int year;
    private int month;
    private int day;
    private String scheme;
    private int schemeColor;
    private final List<Scheme> schemes = new ArrayList<>();
    /** getLunar's answer, worked out on first use. */
    private transient String lunar;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
        lunar = null;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
        lunar = null;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
        lunar = null;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    String getScheme() {
        return scheme;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    int getSchemeColor() {
        return schemeColor;
    }

    public void addScheme(int schemeColor, String scheme) {
        schemes.add(new Scheme(schemeColor, scheme));
    }

    List<Scheme> getSchemes() {
        return schemes;
    }

    public String getLunar() {
        if (lunar == null) {
            lunar = lunarDayName();
        }
        return lunar;
    }

    private String lunarDayName() {
        ChineseCalendar chinese = new ChineseCalendar(new GregorianCalendar(year, month - 1, day).getTime());
        int lunarDay = chinese.get(ChineseCalendar.DAY_OF_MONTH);
        if (lunarDay == 1) {
            boolean leap = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
            return (leap ? "闰" : "") + LUNAR_MONTHS[chinese.get(ChineseCalendar.MONTH)];
        }
        return LUNAR_DAYS[lunarDay - 1];
    }

    /** yyyyMMdd as a number: orders days by date. */
    int dateKey() {
        return year * 10000 + month * 100 + day;
    }

    boolean isSameDay(Calendar other) {
        return other != null && year == other.year && month == other.month && day == other.day;
    }

    /** A new Calendar for the given java.util.Calendar's date. */
    static Calendar of(java.util.Calendar date) {
        Calendar calendar = new Calendar();
        calendar.year = date.get(java.util.Calendar.YEAR);
        calendar.month = date.get(java.util.Calendar.MONTH) + 1;
        calendar.day = date.get(java.util.Calendar.DAY_OF_MONTH);
        return calendar;
    }

    @Override
    public String toString() {
        return year + (month < 10 ? "0" + month : String.valueOf(month)) + (day < 10 ? "0" + day : String.valueOf(day));
    }
}
