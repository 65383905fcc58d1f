package com.teltelor.zhangxunbao.util;

import android.content.Context;

import com.teltelor.zhangxunbao.mvp.model.entity.User;

public class UserManager {
    private static UserManager instance;

    private final Context application;
    private final UserDao userDao;

    private UserManager(Context context) {
        application = context;
        userDao = new UserDao(context.getSharedPreferences("user_store", Context.MODE_PRIVATE));
    }

    // One per Application object (each Robolectric test makes a new one).
    public static synchronized UserManager getInstance(Context context) {
        if (instance == null || instance.application != context.getApplicationContext()) {
            instance = new UserManager(context.getApplicationContext());
        }
        return instance;
    }

    // An empty user (no id) when nobody is signed in.
    public User getUser() {
        User user = userDao.query();
        return user == null ? new User() : user;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public void logout() {
        userDao.delete();
    }
}
