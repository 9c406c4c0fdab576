package com.talretix.preparationtools.utils;

import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Util {

    public static String dateToString(Date date, String formatType) {
        return new SimpleDateFormat(formatType).format(date);
    }

    /**
     * The time in milliseconds as a Date cut down to formatType, e.g. "yyyy-MM-dd" keeps the day
     * only.
     */
    public static Date longToDate(long currentTime, String formatType) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(formatType);
        return format.parse(format.format(new Date(currentTime)));
    }

    /**
     * True when the text is digits only.
     */
    public static boolean isNumeric(String str) {
        return str.matches("[0-9]*");
    }

    /**
     * True when the text is letters only.
     */
    public static boolean isChar(String str) {
        return str.matches("[a-zA-Z]*");
    }

    /**
     * Spreads a short label to the width of a longer one: when text has fewer than width
     * characters, full-width spaces are put in at position until it has width, e.g. "时间" with
     * (1, 3) becomes "时　间".
     */
    public static void textAlignment(TextView textView, String text, int position, int width) {
        if (text.length() >= width || position > text.length()) {
            textView.setText(text);
            return;
        }
        StringBuilder sb = new StringBuilder(text);
        for (int i = text.length(); i < width; i++) {
            sb.insert(position, '\u3000');
        }
        textView.setText(sb.toString());
    }
}
