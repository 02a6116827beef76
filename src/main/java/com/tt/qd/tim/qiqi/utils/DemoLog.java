/*
 * Wraps the IM SDK's QLog so that each of the five level methods adds a fixed prefix to the tag
 * before passing the message on.
 */
package com.tt.qd.tim.qiqi.utils;

import com.tencent.imsdk.log.QLog;

/**
 * Demo app log.
 */

public class DemoLog extends QLog {

    private static final String PRE = "TUIKitDemo-";

    /**
     * A tag of "Chat" reaches QLog as "TUIKitDemo-Chat", and a null tag becomes "TUIKitDemo-null"
     * through string concatenation.
     */
    private static String mixTag(String tag) {
        return PRE + tag;
    }

    public static void v(String tag, String msg) {
        QLog.v(mixTag(tag), msg);
    }

    public static void d(String tag, String msg) {
        QLog.d(mixTag(tag), msg);
    }

    public static void i(String tag, String msg) {
        QLog.i(mixTag(tag), msg);
    }

    public static void w(String tag, String msg) {
        QLog.w(mixTag(tag), msg);
    }

    public static void e(String tag, String msg) {
        QLog.e(mixTag(tag), msg);
    }

}
