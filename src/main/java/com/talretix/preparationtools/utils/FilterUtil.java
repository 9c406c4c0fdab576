package com.talretix.preparationtools.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filters for EditTexts.
 */
public class FilterUtil {

    /** Drops emoji and other characters outside the Basic Multilingual Plane or in the symbol blocks. */
    public static final InputFilter FILTER_EMOJI = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder sb = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isEmojiChar(c)) {
                    if (sb == null) {
                        sb = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (sb != null) {
                    sb.append(c);
                }
            }
            return sb == null ? null : sb.toString();
        }
    };

    private static boolean isEmojiChar(char c) {
        return Character.isSurrogate(c)
                || (c >= 0x2600 && c <= 0x27BF)
                || (c >= 0x2B00 && c <= 0x2BFF)
                || c == 0x200D || c == 0x20E3 || (c >= 0xFE00 && c <= 0xFE0F);
    }

    /**
     * Accepts a decimal number with at most digits places after the point: with 2, "12.34" can be
     * typed but not "12.345". A leading "." becomes "0.".
     */
    public static InputFilter createDecimalDigitsFilter(final int digits) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                if (result.isEmpty()) {
                    return null;
                }
                if (result.equals(".")) {
                    return "0.";
                }
                if (!result.matches("\\d*(\\.\\d{0," + digits + "})?")) {
                    return "";
                }
                return null;
            }
        };
    }
}
