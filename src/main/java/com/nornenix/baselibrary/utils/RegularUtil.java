/*
 * Checks text against two precompiled patterns; each check returns false for null instead of
 * throwing.
 */
package com.nornenix.baselibrary.utils;

import java.util.regex.Pattern;

public class RegularUtil {
    /**
     * The whole text must match: 13812345678 passes, while 23812345678 and 1381234567 fail.
     */
    private static final Pattern MOBILE_SIMPLE = Pattern.compile("^1\\d{10}$");
    private static final Pattern NUM = Pattern.compile("^\\d+$");

    /**
     * An 11-digit number starting with 1.
     */
    public static boolean isMobileSimple(CharSequence s) {
        return s != null && MOBILE_SIMPLE.matcher(s).matches();
    }

    /**
     * Decimal digits only, any length.
     */
    public static boolean isNum(String s) {
        return s != null && NUM.matcher(s).matches();
    }
}
