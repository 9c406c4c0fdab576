package com.talretix.preparationtools.utils;

/**
 * Names of period (学段), grade (年级) and subject (学科) codes from the base data in Dictionary.
 * Every method answers "" when the value is not a known code, never null.
 */
public class NianJiXueKeUtil {

    /** The period name of a period code ("1" gives e.g. "小学"). */
    public static String xueDuan(String value) {
        Integer code = toInt(value);
        return code == null ? "" : nonNull(Dictionary.XueDuan(code));
    }

    /** The grade name of a grade code; a text that already is a grade name is returned as is. */
    public static String nianJi(String value) {
        Integer code = toInt(value);
        if (code != null) {
            return nonNull(Dictionary.NianJi(code));
        }
        return Dictionary.NianJiInteger(value) != null ? value : "";
    }

    /** The subject name of a subject code. */
    public static String xueKe(String value) {
        Integer code = toInt(value);
        return code == null ? "" : nonNull(Dictionary.XueKe(code));
    }

    private static Integer toInt(String value) {
        try {
            return Integer.valueOf(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
