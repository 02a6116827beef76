/*
 * Holds static settings for the network library: the Application, a log tag, a debug flag and
 * three timeouts. The timeouts are read and written straight through to the Constants fields, so
 * both classes share one value. getApplication returns null until one of the init methods has run.
 */
package com.nornenix.baselibrary.network;

import android.app.Application;

import com.nornenix.baselibrary.network.constants.Constants;

public class RetrofitApp {

    private static Application application;
    private static String LogTag = "MyRetrofit";
    /**
     * Separate from Constants.isDebug; setDebug changes only this field.
     */
    private static boolean debug = false;

    /**
     * Without the flag argument, debug mode is switched on.
     */
    public static void init(Application application) {
        setApplication(application);
        setDebug(true);
    }

    public static void init(Application application, boolean debug) {
        setApplication(application);
        setDebug(debug);
    }

    public static String getLogTag() {
        return LogTag;
    }

    public static void setLogTag(String logTag) {
        RetrofitApp.LogTag = logTag;
    }

    public static int getConnectTimeout() {
        return Constants.connectTimeout;
    }

    public static void setConnectTimeout(int connectTimeout) {
        Constants.connectTimeout = connectTimeout;
    }

    public static int getReadTimeout() {
        return Constants.readTimeout;
    }

    public static void setReadTimeout(int readTimeout) {
        Constants.readTimeout = readTimeout;
    }

    public static int getWriteTimeout() {
        return Constants.writeTimeout;
    }

    public static void setWriteTimeout(int writeTimeout) {
        Constants.writeTimeout = writeTimeout;
    }

    public static Application getApplication() {
        return application;
    }

    private static void setApplication(Application application) {
        RetrofitApp.application = application;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean debug) {
        RetrofitApp.debug = debug;
    }
}
