package com.tencent.qcloud.tim.uikit.utils;

import android.util.Log;

/**
 * Stand-in for Tencent TUIKit (not served here): the kit's log, written to android.util.Log.
 */
public class TUIKitLog {
    public static void e(String tag, String msg) {
        Log.e("TUIKit-" + tag, String.valueOf(msg));
    }
}
