package com.brarano.app.util;

import android.icu.text.Transliterator;
import android.os.Build;

/**
 * Index letter for the contact list. A Chinese character is read as its pinyin (through the
 * platform's ICU, API 29 and up); A to Z are kept, everything else goes under "#".
 */
public class PinyinUtils {

    public static String toPinyin(String text) {
        if (StringUtils.isEmpty(text)) {
            return "#";
        }
        // Below API 29 there is no transliteration, so a Chinese first character is not A to Z and
        // goes under "#".
        String latin = text.toUpperCase();
        if (Build.VERSION.SDK_INT >= 29) {
            // The original text is transliterated. Latin-ASCII also strips accents, so "Émile"
            // goes under E.
            latin = Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(text).toUpperCase();
        }
        char c = latin.isEmpty() ? '#' : latin.charAt(0);
        return (c >= 'A' && c <= 'Z') ? String.valueOf(c) : "#";
    }
}
