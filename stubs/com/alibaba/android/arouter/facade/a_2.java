// Stand-in for the path router: a route being built, its extras, and its navigation.
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

public class a_2 {
    private final String path;
    private final Bundle extras = new Bundle();

    public a_2(String path) {
        this.path = path;
    }

    public a_2 a(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public a_2 a(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public a_2 a(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public a_2 a(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    public a_2 a(String key, Parcelable value) {
        extras.putParcelable(key, value);
        return this;
    }

    public Object j() {
        return a((Context) null, null);
    }

    // A path no activity declares is lost: it opens nothing.
    public Object a(Context context, com.alibaba.android.arouter.facade.a.a callback) {
        Class<?> destination = com.alibaba.android.arouter.b.a_2.a().find(path);
        if (destination == null) {
            if (callback != null) callback.b(this);
            return null;
        }
        Context from = context == null ? com.alibaba.android.arouter.b.a_2.a().context() : context;
        Intent intent = new Intent(from, destination);
        intent.putExtras(extras);
        if (!(from instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        from.startActivity(intent);
        if (callback != null) callback.d(this);
        return null;
    }
}
