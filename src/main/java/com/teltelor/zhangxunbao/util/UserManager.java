package com.teltelor.zhangxunbao.util;

import android.content.Context;

import com.teltelor.zhangxunbao.mvp.model.entity.User;

/**
 * Holds the signed-in user, stored by UserDao in the "user_store" preferences file.
 */
public class UserManager {
    private static UserManager instance;

    private final Context application;
    private final UserDao userDao;

    private UserManager(Context context) {
        application = context;
        userDao = new UserDao(context.getSharedPreferences("user_store", Context.MODE_PRIVATE));
    }

    /**
     * One instance per application; a new Application object (as each Robolectric test makes)
     * gets a new one.
     */
    public static synchronized UserManager getInstance(Context context) {
        if (instance == null || instance.application != context.getApplicationContext()) {
            instance = new UserManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * @return the stored user, or an empty one (no id) when nobody is signed in
     */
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
