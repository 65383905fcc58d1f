/*
 * Holds one shared Gson setup that keeps null fields in serialized JSON. Maps with complex keys
 * are written as arrays of key-value pairs instead of using their toString keys.
 */
package com.teltelor.zhangxunbao.app;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.jess.arms.di.module.AppModule;

final class GsonConfigurator implements AppModule.GsonConfiguration {
    private static final GsonConfigurator instance = new GsonConfigurator();

    private GsonConfigurator() {
    }

    public static AppModule.GsonConfiguration getInstance() {
        return instance;
    }

    @Override
    public void configGson(Context context, GsonBuilder gsonBuilder) {
          gsonBuilder.serializeNulls().enableComplexMapKeySerialization();
    }
}
