/*
 * Turns chat expression codes of the form [eN] into image spans drawn from drawables named ee_N,
 * for N from 1 to 35. Every public method goes through number, which accepts a string only if the
 * whole string is a code with N in range. They also go through span, which looks the drawable up
 * by name at runtime. getSmiledText scans free text for codes, while getExpressionFromField builds
 * a code from a drawable's name.
 */
package com.renvirio.android.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The chat expressions: pictures ee_1 to ee_35, written in a message as the codes [e1] to [e35].
 */
public class SmileUtils {

    private static final int COUNT = 35;

    /**
     * One or two digits inside [e...]; a code such as [e100] never matches, and matches outside
     * 1..35 are rejected later by number.
     */
    private static final Pattern CODE = Pattern.compile("\\[e(\\d{1,2})\\]");

    /**
     * True only when the whole string is one valid code: "[e3]" gives true, while "hi [e3]",
     * "[e0]" and "[e36]" give false.
     */
    public static boolean containsKey(String code) {
        return number(code) > 0;
    }

    /**
     * The picture of an expression code, or null for text that is none.
     */
    public static ImageSpan getExpressionFromText(Context context, String code) {
        int n = number(code);
        return n > 0 ? span(context, n) : null;
    }

    /**
     * An expression picked by its picture's name (ee_N): its code, shown as the picture.
     */
    public static Spannable getExpressionFromField(Context context, String field) {
        if (field == null || !field.startsWith("ee_")) {
            return null;
        }
        // Rebuilds the code from the name, so "ee_12" becomes "[e12]"; "ee_x" becomes "[ex]",
        // which number turns to 0, so null is returned.
        String code = "[e" + field.substring(3) + "]";
        int n = number(code);
        if (n == 0) {
            return null;
        }
        SpannableString text = new SpannableString(code);
        text.setSpan(span(context, n), 0, code.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * The text with every expression code shown as its picture.
     */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        SpannableString smiled = new SpannableString(text);
        Matcher matcher = CODE.matcher(text);
        // Each pattern match is checked again by number, so "[e40]" stays plain text while "[e4]"
        // gets a picture spanning its four characters.
        while (matcher.find()) {
            int n = number(matcher.group());
            if (n > 0) {
                smiled.setSpan(span(context, n), matcher.start(), matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return smiled;
    }

    /**
     * 1 to 35 for an expression code, else 0.
     */
    private static int number(String code) {
        if (code == null) {
            return 0;
        }
        Matcher matcher = CODE.matcher(code);
        if (!matcher.matches()) {
            return 0;
        }
        // At most two digits, so parseInt cannot overflow; "[e05]" parses to 5 and shows the same
        // picture as "[e5]".
        int n = Integer.parseInt(matcher.group(1));
        return n >= 1 && n <= COUNT ? n : 0;
    }

    private static ImageSpan span(Context context, int n) {
        // The drawable is looked up by name at runtime, so each of ee_1 to ee_35 must exist among
        // the app's drawables; getIdentifier returns 0 for a missing name.
        int res = context.getResources().getIdentifier("ee_" + n, "drawable", context.getPackageName());
        return new ImageSpan(context, res);
    }
}
