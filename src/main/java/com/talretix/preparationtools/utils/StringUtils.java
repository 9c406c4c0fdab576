package com.talretix.preparationtools.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * String helpers for comma-separated picture lists and dates.
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** The non-empty items of a comma-separated list: "a.jpg,b.jpg" gives [a.jpg, b.jpg]. */
    public static List<String> splitString(String str) {
        List<String> list = new ArrayList<String>();
        if (isEmpty(str)) {
            return list;
        }
        for (String s : str.split(",")) {
            if (!s.isEmpty()) {
                list.add(s);
            }
        }
        return list;
    }

    /** The items joined with commas: [a.jpg, b.jpg] gives "a.jpg,b.jpg". */
    public static String getStringBuilder(List<String> list) {
        StringBuilder sb = new StringBuilder();
        for (String s : list) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(s);
        }
        return sb.toString();
    }

    /** How often sub occurs in str: ("1,2,3", ",") gives 2. Returns -1 when str is empty. */
    public static int countInnerStr(String str, String sub) {
        if (isEmpty(str)) {
            return -1;
        }
        int count = 0;
        int index = str.indexOf(sub);
        while (index != -1) {
            count++;
            index = str.indexOf(sub, index + sub.length());
        }
        return count;
    }

    /** A number without leading zeros: "05" gives "5". Non-numeric text is kept. */
    public static String strToString(String str) {
        try {
            return String.valueOf(Integer.parseInt(str.trim()));
        } catch (NumberFormatException e) {
            return str;
        }
    }
}
