package com.teltelor.zhangxunbao.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App settings kept in the "app_preferences" file: city, remembered login, pay order id and flags.
 */
public class PreferenceUtils {
    private static PreferenceUtils instance;

    private final Context application;
    private final SharedPreferences preferences;

    private PreferenceUtils(Context context) {
        application = context;
        preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    /**
     * One instance per application; a new Application object (as each Robolectric test makes)
     * gets a new one.
     */
    public static synchronized PreferenceUtils getInstance(Context context) {
        if (instance == null || instance.application != context.getApplicationContext()) {
            instance = new PreferenceUtils(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * @return the saved text, or null when the key was never saved
     */
    public String getString(String key) {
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
