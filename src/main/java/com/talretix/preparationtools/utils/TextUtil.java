package com.talretix.preparationtools.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtil {

    private static final Pattern NUMBERS = Pattern.compile("\\d+");

    /**
     * True for null or "".
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * The first run of digits in the text, e.g. "1001邀请你加入了群组" gives "1001"; "" when there is
     * none.
     */
    public static String getNumbers(String content) {
        Matcher matcher = NUMBERS.matcher(content);
        if (matcher.find()) {
            return matcher.group();
        }
        return "";
    }

    /**
     * The user id (the first run of digits) inside a chat text, "" when there is none.
     */
    public static String findUserId(String content) {
        return getNumbers(content);
    }
}
