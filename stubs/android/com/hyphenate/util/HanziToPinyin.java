// Stand-in for com.hyphenate.util.HanziToPinyin (Hyphenate chat SDK, replaced in-process): splits a text into
// tokens, each Chinese character giving one token whose target is its pinyin in capitals without tones ("张"
// gives "ZHANG"), and each run of other characters one token whose target is the run itself. The pinyin comes from
// the platform's ICU transliterator.
package com.hyphenate.util;

import android.icu.text.Transliterator;

import java.util.ArrayList;

public class HanziToPinyin {

    private static HanziToPinyin instance;

    private final Transliterator toPinyin = Transliterator.getInstance("Han-Latin/Names; Latin-ASCII; Any-Upper");

    public static class Token {
        public String target;

        Token(String target) {
            this.target = target;
        }
    }

    private HanziToPinyin() {
    }

    public static synchronized HanziToPinyin getInstance() {
        if (instance == null) {
            instance = new HanziToPinyin();
        }
        return instance;
    }

    public synchronized ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        StringBuilder other = new StringBuilder();
        for (int i = 0; i < input.length(); ) {
            int cp = input.codePointAt(i);
            String ch = new String(Character.toChars(cp));
            i += ch.length();
            if (Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN) {
                if (other.length() > 0) {
                    tokens.add(new Token(other.toString()));
                    other.setLength(0);
                }
                tokens.add(new Token(toPinyin.transliterate(ch)));
            } else {
                other.append(ch);
            }
        }
        if (other.length() > 0) {
            tokens.add(new Token(other.toString()));
        }
        return tokens;
    }
}
