package com.talretix.preparationtools.adapter.util;

/**
 * Numbers written in Chinese numerals, as used for section headings ("一、选择题").
 */
public class NumberUtil {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};

    /**
     * Converts a number below 10000: 1 gives "一", 10 "十", 12 "十二", 20 "二十", 105 "一百零五".
     * Zero gives "零"; negative numbers get a leading "负".
     */
    public static String int2chineseNum(int num) {
        if (num == 0) {
            return DIGITS[0];
        }
        if (num < 0) {
            return "负" + int2chineseNum(-num);
        }
        String s = String.valueOf(num);
        StringBuilder sb = new StringBuilder();
        boolean pendingZero = false;
        for (int i = 0; i < s.length(); i++) {
            int d = s.charAt(i) - '0';
            int unit = s.length() - 1 - i;
            if (d == 0) {
                pendingZero = sb.length() > 0;
                continue;
            }
            if (pendingZero) {
                sb.append(DIGITS[0]);
                pendingZero = false;
            }
            // "十二" rather than "一十二" when the number starts in the tens.
            if (!(d == 1 && unit == 1 && sb.length() == 0)) {
                sb.append(DIGITS[d]);
            }
            sb.append(UNITS[unit % 4]);
        }
        return sb.toString();
    }
}
