package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.security.SecureRandom;

/**
 * Stand-in for the JPush Android SDK's JPushInterface (push service, not served here). No push
 * server is reached: init registers the installed app once by giving it a random registration id,
 * kept in the app's preferences, so getRegistrationID answers the same id for as long as the app
 * stays installed.
 */
public class JPushInterface {
    private static final String PREFS = "jpush_standin";
    private static final String KEY_RID = "registration_id";
    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        String rid = getRegistrationID(context);
        if (debug) Log.d("JPush", "registered, registration id " + rid);
    }

    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String rid = sp.getString(KEY_RID, null);
        if (rid == null) {
            // 19 hex digits, the length of a real registration id
            byte[] b = new byte[10];
            new SecureRandom().nextBytes(b);
            StringBuilder sb = new StringBuilder();
            for (byte x : b) sb.append(String.format("%02x", x));
            rid = sb.substring(0, 19);
            sp.edit().putString(KEY_RID, rid).commit();
        }
        return rid;
    }
}
