package com.lx.gongxuuser.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The session (uid, logintoken, ISLOGIN, user_phone, city...) kept in SharedPreferences. init() is
 * called once by the Application.
 */
public class SPTool {

    private static final String NAME = "gongxu_session";
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** The stored string, or "" when the key was never written. */
    public static String getSessionValue(String key) {
        return sp.getString(key, "");
    }

    public static boolean getSessionValue(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public static void addSessionMap(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static void addSessionMap(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
