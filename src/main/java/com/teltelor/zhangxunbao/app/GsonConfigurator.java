package com.teltelor.zhangxunbao.app;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.jess.arms.a.b.a_2;

final class GsonConfigurator implements a_2.a_3 {
    private static final GsonConfigurator instance = new GsonConfigurator();

    private GsonConfigurator() {
    }

    public static a_2.a_3 getInstance() {
        return instance;
    }

    @Override
    public void a(Context context, GsonBuilder gsonBuilder) {
          gsonBuilder.serializeNulls().enableComplexMapKeySerialization();
    }
}
