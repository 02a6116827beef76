/*
 * Reads this app's own package data from the package manager and hides the soft keyboard for a
 * view; both are static helpers that keep no state between calls.
 */
package com.nornenix.baselibrary.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class AppUtil {
    /**
     * This app's PackageInfo; an empty one (versionCode 0) if the package manager does not know it.
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks for the basic package data only, with no activities, permissions or
            // signatures.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return new PackageInfo();
        }
    }

    public static void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the token of the window the view is attached to; flags 0 add no conditions.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
