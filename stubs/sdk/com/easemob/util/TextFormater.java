// Stand-in for the Easemob chat SDK 2.x com.easemob.util.TextFormater.
package com.easemob.util;

import java.util.Locale;

/**
 * Sizes as text.
 */
public class TextFormater {

    /** 512 gives "512B", 2048 gives "2.00KB", then MB and GB the same way. */
    public static String getDataSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.ENGLISH, "%.2f%s", value, units[unit]);
    }
}
