package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

/** Stand-in for GSYVideoPlayer Debuger (not served here): error log lines. */
public class Debuger {
    public static void printfError(String log) {
        Log.e("GSYVideoPlayer", log);
    }
}
