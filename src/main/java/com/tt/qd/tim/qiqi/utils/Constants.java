/*
 * Holds string key names shared across the app: auto-login and logout flags, account and password,
 * icon URL, room, user info and chat info.
 */
package com.tt.qd.tim.qiqi.utils;

public class Constants {

    public final static String AUTO_LOGIN = "auto_login";
    public final static String LOGOUT = "logout";
    public final static String ACCOUNT = "account";
    public final static String PWD = "password";
    public final static String ICON_URL = "icon_url";
    public static final String ROOM = "room";
    public static final String USERINFO = "userInfo";
    public static final String CHAT_INFO = "chatInfo";
}
