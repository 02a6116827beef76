package com.nornenix.baselibrary.utils;

import android.content.Context;

/**
 * Screen size in px, from the display metrics of context's resources.
 */
public class ScreenUtil {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
