/*
 * App-wide names and cache locations, with the paths built once when the class is first loaded.
 */
package com.nornenix.im.common.app;

import android.os.Environment;

public class Constants {
    public static final String appName = "Clevel";
    public static final String MD5_KEY = "YOUR_MD5_KEY";
    /**
     * Resolved from external storage at class load, e.g. "<storage root>/Clevel/cache/files/";
     * filesPath1 is the same path without the root.
     */
    public static String filesPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + appName + "/cache/files/";
    public static String filesPath1 = appName + "/cache/files/";
    public static String loginName = "login.mp4";
    public static String homeName = "home.mp4";
    public static String imagesPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + appName + "/cache/images/";


    public static final String RecommendName = "RecommendName";
    public static final String ParentName = "ParentName";
}
