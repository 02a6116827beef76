package com.baidu.idl.face.platform.utils;

import android.content.Context;

/**
 * Stand-in for the Baidu face SDK's DensityUtils (not served here): dp to pixels.
 */
public class DensityUtils {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
