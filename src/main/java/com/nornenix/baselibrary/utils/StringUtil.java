package com.nornenix.baselibrary.utils;

public class StringUtil {
    /**
     * Null-safe equality: two nulls are equal, null and a text are not.
     */
    public static boolean strEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
