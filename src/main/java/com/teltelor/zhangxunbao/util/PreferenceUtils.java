/*
 * Wraps one private SharedPreferences file as a process-wide singleton with string and boolean
 * getters and setters. Writes use apply, so a value can be read back at once while the disk write
 * happens later.
 */
package com.teltelor.zhangxunbao.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
    private static PreferenceUtils instance;

    private final Context application;
    private final SharedPreferences preferences;

    private PreferenceUtils(Context context) {
        application = context;
        preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    // One per Application object (each Robolectric test makes a new one).
    public static synchronized PreferenceUtils getInstance(Context context) {
        // The check compares references, so callers may pass any Context; only a different
        // Application object causes a rebuild.
        if (instance == null || instance.application != context.getApplicationContext()) {
            instance = new PreferenceUtils(context.getApplicationContext());
        }
        return instance;
    }

    public String getString(String key) {
        // A missing key yields null, not an empty string.
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
