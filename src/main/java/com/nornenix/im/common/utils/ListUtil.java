package com.nornenix.im.common.utils;

import android.text.TextUtils;

import java.util.List;

public class ListUtil {

    /**
     * Joins the items with ",", the separator the app splits lists on: ["a.jpg","b.jpg"] gives
     * "a.jpg,b.jpg". A null or empty list gives "".
     */
    public static String ListToString(List<String> list) {
        return list == null ? "" : TextUtils.join(",", list);
    }
}
