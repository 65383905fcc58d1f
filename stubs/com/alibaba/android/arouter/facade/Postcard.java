// Stand-in for the path router: a route being built, its extras, and its navigation.
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import java.io.Serializable;

public class Postcard {
    private final String path;
    private final Bundle extras = new Bundle();

    public Postcard(String path) {
        this.path = path;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Postcard withSerializable(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    public Postcard withParcelable(String key, Parcelable value) {
        extras.putParcelable(key, value);
        return this;
    }

    public Object navigation() {
        return navigation((Context) null, null);
    }

    // A path no activity declares is lost: it opens nothing.
    public Object navigation(Context context, NavigationCallback callback) {
        // Routes come only from ARouter.find: no interceptors run and onFound is never called,
        // unlike ARouter, which calls onFound and passes interceptors before starting the
        // activity.
        Class<?> destination = ARouter.getInstance().find(path);
        if (destination == null) {
            if (callback != null) callback.onLost(this);
            return null;
        }
        Context from = context == null ? ARouter.getInstance().context() : context;
        Intent intent = new Intent(from, destination);
        intent.putExtras(extras);
        if (!(from instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        from.startActivity(intent);
        if (callback != null) callback.onArrival(this);
        return null;
    }
}
