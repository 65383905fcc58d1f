/*
 * Stores a single User as Gson JSON under one key of the preferences it is given. insert and
 * update both overwrite that same entry, delete removes it, and query returns null when nothing is
 * stored. Only code in this package can construct it, query it or delete.
 */
package com.teltelor.zhangxunbao.util;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.teltelor.zhangxunbao.mvp.model.entity.User;

public class UserDao {
    private static final String KEY_USER = "user";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    UserDao(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void insert(User user) {
        save(user);
    }

    public void update(User user) {
        save(user);
    }

    User query() {
        String json = preferences.getString(KEY_USER, null);
        return json == null ? null : gson.fromJson(json, User.class);
    }

    void delete() {
        preferences.edit().remove(KEY_USER).apply();
    }

    private void save(User user) {
        preferences.edit().putString(KEY_USER, gson.toJson(user)).apply();
    }
}
