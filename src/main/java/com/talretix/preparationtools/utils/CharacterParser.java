package com.talretix.preparationtools.utils;

import android.icu.text.Transliterator;

/**
 * Chinese characters to pinyin, for searching names by their spelling.
 */
public class CharacterParser {

    private static CharacterParser characterParser = new CharacterParser();

    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");

    public static CharacterParser getInstance() {
        return characterParser;
    }

    /**
     * The whole text spelled in lower-case pinyin without tones or spaces: "张三" gives
     * "zhangsan". Other characters are kept (Latin letters lower-cased).
     */
    public String getSelling(String chs) {
        return transliterator.transliterate(chs).replace(" ", "");
    }
}
