package com.talretix.preparationtools.easemob.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Chat text with emoticon codes ("[):]", "[:D]", ...) drawn as pictures. Code n of the table
 * below is drawn with the drawable "ee_" + (n + 1) when the app has it; otherwise the code stays
 * as text.
 */
public class SmileUtils {

    private static final String[] CODES = {
            "[):]", "[:D]", "[;)]", "[:-o]", "[:p]", "[(H)]", "[:@]", "[:s]", "[:$]", "[:(]",
            "[:'(]", "[:|]", "[(a)]", "[8o|]", "[8-|]", "[+o(]", "[<o)]", "[|-)]", "[*-)]", "[:-#]",
            "[:-*]", "[^o)]", "[8-)]", "[(|)]", "[(u)]", "[(S)]", "[(*)]", "[(#)]", "[(R)]", "[({)]",
            "[(})]", "[(k)]", "[(F)]", "[(W)]", "[(D)]"};

    private static final Spannable.Factory spannableFactory = Spannable.Factory.getInstance();

    public static Spannable getSmiledText(Context context, CharSequence text) {
        Spannable spannable = spannableFactory.newSpannable(text);
        for (int i = 0; i < CODES.length; i++) {
            int resId = context.getResources().getIdentifier("ee_" + (i + 1), "drawable", context.getPackageName());
            if (resId == 0) {
                continue;
            }
            Matcher matcher = Pattern.compile(Pattern.quote(CODES[i])).matcher(spannable);
            while (matcher.find()) {
                spannable.setSpan(new ImageSpan(context, resId), matcher.start(), matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
