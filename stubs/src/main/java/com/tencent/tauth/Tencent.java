package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the QQ Open SDK's Tencent entry class (QQ sign-in and share service, not served
 * here). There is no QQ app to hand a share to, so every share answers the listener with
 * onCancel, as when QQ is not installed, and no QQ screen is ever opened.
 */
public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answerNoQQ("shareToQQ", listener);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        answerNoQQ("publishToQzone", listener);
    }

    // No QQ screen was started, so no activity result is QQ's: nothing handled.
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    // A result without QQ's answer in it ends as cancelled.
    public static void handleResultData(Intent data, IUiListener listener) {
        if (listener != null) listener.onCancel();
    }

    private void answerNoQQ(String call, IUiListener listener) {
        Log.w("Tencent", call + " (app " + appId + "): QQ is not installed, cancelled");
        if (listener != null) listener.onCancel();
    }
}
