/*
 * Debug-only logging: the one-argument forms log under the fixed tag L, the two-argument forms
 * under the caller's tag, and d has no tag variant.
 */
package com.nornenix.baselibrary.utils;

import android.util.Log;

import com.nornenix.baselibrary.network.constants.Constants;

/**
 * Log that writes only while Constants.isDebug is on.
 */
public class L {
    private static final String TAG = "L";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (Constants.isDebug) {
            // String.valueOf turns a null message into the text null.
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (Constants.isDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        if (Constants.isDebug) {
            Log.d(TAG, String.valueOf(msg));
        }
    }
}
