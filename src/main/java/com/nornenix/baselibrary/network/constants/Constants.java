/*
 * Keeps mutable static defaults for the network layer (timeouts, header names and values, storage
 * keys) plus helpers that read the saved token through SPUtil. The timeout fields are the ones
 * RetrofitApp reads and sets.
 */
package com.nornenix.baselibrary.network.constants;

import com.nornenix.baselibrary.utils.SPUtil;

import java.util.HashMap;
import java.util.Map;

public class Constants {
    /**
     * 判断是否是调试模式
     */
    public static boolean isDebug = true;
    /**
     * 请求超时时间
     */
    public static int connectTimeout = 20;
    /**
     * 读取超时时间
     */
    public static int readTimeout = 20;
    /**
     * 写入超时时间
     */
    public static int writeTimeout = 20;

    public static String COOKIE = "COOKIE";

    /**
     * token输出的键
     */
    public static String TokenKey = "TOKEN";

    /**
     * Accountid
     */
    public static String AccountId = "ACOUNTID";

    /**
     * 客户端类型
     */
    public static String AppRqKey = "AppRQ";
    public static String AppRqValue = "Android";

    /**
     * 请求头
     */
    public static String SelfLanguageKey = "Language";
    public static String SelfLanguageValue = "en";

    /**
     * 获取token
     *
     * @return
     */
    public static String getToken() {
        // Reads the value stored under TokenKey, passing "" as the default.
        return (String) SPUtil.get(Constants.TokenKey, "");
    }

    /**
     * 获取包含token的map
     */
    public static Map<String, String> getTokenMap() {
        Map<String, String> maps = new HashMap<>();
        // The entry key is the literal "Token", not TokenKey, which only names the storage key; a
        // new map is built on each call.
        maps.put("Token", Constants.getToken());
        return maps;
    }
}
