/*
 * Shows toasts from any thread by posting them to the main looper; before TUIKit has an app
 * context, it logs a warning and drops them.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.tencent.qcloud.tim.uikit.TUIKit;

/**
 * Stand-in for Tencent TUIKit (not served here): toasts on the application context, from any
 * thread.
 */
public class ToastUtil {
    public static void toastLongMessage(String message) {
        toast(message, Toast.LENGTH_LONG);
    }

    public static void toastShortMessage(String message) {
        toast(message, Toast.LENGTH_SHORT);
    }

    private static void toast(String message, int duration) {
        Context context = TUIKit.getAppContext();
        if (context == null) {
            Log.w("TUIKit-ToastUtil", "TUIKit not initialised, toast dropped: " + message);
            return;
        }
        Runnable show = () -> Toast.makeText(context, message, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
