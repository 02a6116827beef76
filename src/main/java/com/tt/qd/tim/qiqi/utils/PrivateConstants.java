/*
 * Holds compile-time identifiers for several vendor push services, plus one crash-reporting app
 * ID. Each group pairs a numeric business ID with the string credentials that vendor's push setup
 * takes.
 */
package com.tt.qd.tim.qiqi.utils;

/**
 * A little convenience class to manager specify keys.
 */

public class PrivateConstants {

  /**
   * Each vendor group starts with its long business ID, followed by that vendor's app ID and key
   * strings.
   */
  public static final long XM_PUSH_BUZID = 11594;
  public static final String XM_PUSH_APPID = "YOUR_XM_PUSH_APPID";
  public static final String XM_PUSH_APPKEY = "YOUR_XM_PUSH_APPKEY";

  public static final long OPPO_PUSH_BUZID = 11597;
  public static final String OPPO_PUSH_APPID = "YOUR_OPPO_PUSH_APPID";
  public static final String OPPO_PUSH_APPKEY = "YOUR_OPPO_PUSH_APPKEY";
  /**
   * OPPO is the only group that also carries an app secret.
   */
  public static final String OPPO_PUSH_APPSECRET = "YOUR_OPPO_PUSH_APPSECRET";

  public static final long VIVO_PUSH_BUZID = 11596;
  public static final String VIVO_PUSH_APPID = "YOUR_VIVO_PUSH_APPID";
  public static final String VIVO_PUSH_APPKEY = "YOUR_VIVO_PUSH_APPKEY";

  public static final long HW_PUSH_BUZID = 11595;
  /**
   * The HW group has an app ID but no app key.
   */
  public static final String HW_PUSH_APPID = "YOUR_HW_PUSH_APPID";

  public static final long MZ_PUSH_BUZID = 11598;
  public static final String MZ_PUSH_APPID = "YOUR_MZ_PUSH_APPID";
  public static final String MZ_PUSH_APPKEY = "YOUR_MZ_PUSH_APPKEY";

  /**
   * FCM has only a business ID, set to 0, and no credential strings.
   */
  public static final long GOOGLE_FCM_PUSH_BUZID = 0;

  /**
   * This is the only value here that is not tied to push.
   */
  public static final String BUGLY_APPID = "YOUR_BUGLY_APPID";
}
