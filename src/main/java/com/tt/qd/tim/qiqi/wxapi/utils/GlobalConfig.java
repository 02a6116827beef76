package com.tt.qd.tim.qiqi.wxapi.utils;

import android.content.Context;

/**
 * WeChat settings and the application context the WeChat helpers work with (set in App.onCreate).
 */
public class GlobalConfig {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    private static Context appContext;

    public static void setAppContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
