package com.nornenix.baselibrary.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.nornenix.baselibrary.BaseApplication;

/**
 * Short toast on the application context, from any thread; a new one replaces the one showing.
 */
public class ToastUtil {
    private static Toast toast;

    public static void s(String msg) {
        if (msg == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> s(msg));
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
