// Stand-in for the Easemob chat SDK 2.x com.easemob.util.HanziToPinyin.
package com.easemob.util;

import android.icu.text.Transliterator;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Splits a text into tokens: each Chinese character becomes one token whose target is its pinyin
 * in capitals (e.g. "张" gives "ZHANG"); each run of other characters is one token kept as it is.
 * Uses the platform's ICU Han-Latin transliterator.
 */
public class HanziToPinyin {

    private static HanziToPinyin instance;

    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin/Names; Latin-ASCII");

    public static class Token {
        public String source;
        public String target;

        Token(String source, String target) {
            this.source = source;
            this.target = target;
        }
    }

    public static synchronized HanziToPinyin getInstance() {
        if (instance == null) {
            instance = new HanziToPinyin();
        }
        return instance;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<Token>();
        StringBuilder other = new StringBuilder();
        for (int i = 0; i < input.length(); ) {
            int codePoint = input.codePointAt(i);
            String character = new String(Character.toChars(codePoint));
            i += character.length();
            if (Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.HAN) {
                if (other.length() > 0) {
                    tokens.add(new Token(other.toString(), other.toString()));
                    other.setLength(0);
                }
                tokens.add(new Token(character, transliterator.transliterate(character).trim().toUpperCase(Locale.ENGLISH)));
            } else {
                other.append(character);
            }
        }
        if (other.length() > 0) {
            tokens.add(new Token(other.toString(), other.toString()));
        }
        return tokens;
    }
}
