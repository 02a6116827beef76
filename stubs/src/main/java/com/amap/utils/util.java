package com.amap.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for com.amap.utils.util (a map helper module of the original project, not served
 * here): GCJ-02 to BD-09 conversion for Baidu Map and an installed-app check.
 */
public class util {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /** GCJ-02 (AMap) to BD-09 (Baidu); the map holds "lat" and "lon". */
    public static Map<String, Double> bd_encrypt(double gcjLat, double gcjLon) {
        double z = Math.sqrt(gcjLon * gcjLon + gcjLat * gcjLat) + 0.00002 * Math.sin(gcjLat * X_PI);
        double theta = Math.atan2(gcjLat, gcjLon) + 0.000003 * Math.cos(gcjLon * X_PI);
        Map<String, Double> bd = new HashMap<>();
        bd.put("lat", z * Math.sin(theta) + 0.006);
        bd.put("lon", z * Math.cos(theta) + 0.0065);
        return bd;
    }

    public static boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || packageName.isEmpty()) return false;
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
