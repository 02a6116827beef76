/*
 * Application subclass that prepares process-wide services at startup: MultiDex is installed while
 * the base context is attached. onCreate then sets the default font, starts push, initialises
 * ShareInstall only in the main process and registers the application with GlobalConfig. It also
 * keeps a static WeChat API handle that other code stores and reads through the accessors.
 */
package com.nornenix.im.common.app;

import android.app.ActivityManager;
import android.content.Context;

import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.nornenix.baselibrary.BaseApplication;
import com.sh.sdk.shareinstall.ShareInstall;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.wxapi.utils.GlobalConfig;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class App extends BaseApplication {

    /**
     * Static, so one handle is shared across the process; it stays null until setWxapi is called.
     */
    private static IWXAPI wxapi;

    public static IWXAPI getWxapi() {
        return wxapi;
    }

    public static void setWxapi(IWXAPI api) {
        wxapi = api;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so extra dex files are loaded before onCreate or any class in
        // them is used.
        MultiDex.install(this);

    }


    @Override
    public void onCreate() {
        super.onCreate();
        initFont();
        initJpush();

        if (isMainProcess()) {
            ShareInstall.getInstance().init(getApplicationContext());
        }
        GlobalConfig.setAppContext(this);
    }

    private void initJpush() {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    private void initFont() {
        /*设置字体*/
        CalligraphyConfig calligraphyConfig = new CalligraphyConfig.Builder()
                .setDefaultFontPath("NotoSansHans-Regular.otf")
                .setFontAttrId(R.attr.fontPath)
                .build();

        CalligraphyConfig.initDefault(calligraphyConfig);
    }


    /**
     * 判断是否在主进程
     *
     * @return true: 主进程
     */
    public boolean isMainProcess() {
        // Finds this process in the running list by pid and treats it as main only if its name
        // equals the package name. A process named like "pkg:push" gives false, and a pid not in
        // the list also gives false.
        final int pid = android.os.Process.myPid();
        final ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfoList) {
            if (appProcessInfo.pid == pid) {
                return getApplicationInfo().packageName.equals(appProcessInfo.processName);
            }
        }
        return false;
    }
}
