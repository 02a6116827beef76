package com.tencent.qcloud.tim.uikit.utils;

import android.content.res.Resources;

/**
 * Stand-in for Tencent TUIKit (not served here): dp to pixels for the kit's views built in code.
 */
public class ScreenUtil {
    public static int getPxByDp(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
