/*
 * Converts a string to uppercase pinyin by table lookup, loading the table from the asset
 * unicode_pinyin_map.txt when getInstance is called. The table is a static list indexed by code
 * point minus 0x4E00 and shared by all callers. Characters outside U+4E00..U+9FA5 pass through
 * unchanged, except '〇'. Until a load succeeds, toPinyin returns "" for every input.
 */
package com.renvirio.android.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class PinyinConverter {

    private static PinyinConverter instance;

    /**
     * volatile so a load finished on one thread is seen by toPinyin on others.
     */
    private static volatile boolean loaded = false;

    private static List<String> pinyinList = new ArrayList<String>();

    private static ReentrantLock lock = new ReentrantLock(true);

    private PinyinConverter() {

    }

    public static synchronized PinyinConverter getInstance(Context context) {
        if (instance == null) {
            instance = new PinyinConverter();
        }

        loadPinyinMap(context);

        return instance;
    }

    private static void loadPinyinMap(Context context) {
        try {
            if (!lock.tryLock()) {
                return;
            }
            // Once a load has succeeded, later getInstance calls skip the asset read.
            if (loaded) {
                return;
            }

            InputStream inputStream = context.getAssets().open("unicode_pinyin_map.txt");

            BufferedReader bReader = new BufferedReader(new InputStreamReader(inputStream));

            String line = bReader.readLine();

            while (line != null) {
                String[] params = line.split(" ");

                // A line needs exactly two space-separated fields and only the second is kept; the
                // list position, not the first field, decides which character a line serves, so
                // the file must list characters in code-point order from U+4E00.
                if (params != null && params.length == 2) {
                    pinyinList.add(params[1].toUpperCase());
                }

                line = bReader.readLine();
            }

            loaded = true;
        } catch (IOException e) {
            // Any failure leaves loaded false, so lookups return "" rather than partial results.
            loaded = false;
        } catch (Exception e) {
            loaded = false;
        } finally {
            lock.unlock();
        }

    }

    private String charToPinyin(char ch) {

        if (!loaded) {
            return "";
        }

        if (ch == '〇') {
            return "LING";
        }

        // Example: U+4E01 maps to pinyinList.get(1), the second kept line.
        if (ch >= 0x4E00 && ch <= 0X9FA5) {
            String pinyin = pinyinList.get(ch - 0x4E00);

            if (pinyin == null) {
                return "";
            } else {
                return pinyin;
            }

        } else {
            return String.valueOf(ch);
        }

    }

    public String toPinyin(String str) {

        if (TextUtils.isEmpty(str)) {
            return "";
        }

        if (!loaded) {
            return "";
        }

        StringBuilder builder = new StringBuilder();

        int length = str.length();

        // Works per char, so "〇1" gives "LING1" and both chars of a surrogate pair are copied as
        // they are.
        for (int i = 0; i < length; i++) {
            builder.append(charToPinyin(str.charAt(i)));
        }

        return builder.toString();
    }
}
