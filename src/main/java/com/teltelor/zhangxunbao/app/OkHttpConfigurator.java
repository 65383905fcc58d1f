/*
 * Holds one shared OkHttp tweak that sets only a 10-second write timeout, leaving the other
 * builder settings as they were.
 */
package com.teltelor.zhangxunbao.app;

import android.content.Context;

import com.jess.arms.di.module.ClientModule;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

final class OkHttpConfigurator implements ClientModule.OkhttpConfiguration {
    /**
     * Created eagerly, so getInstance returns the same instance to every caller.
     */
    private static final OkHttpConfigurator instance = new OkHttpConfigurator();

    private OkHttpConfigurator() {
    }

    public static ClientModule.OkhttpConfiguration getInstance() {
        return instance;
    }

    @Override
    public void configOkhttp(Context context, OkHttpClient.Builder builder) {
        //这里可以自己自定义配置OkHttpClient.Builder 比如 builder.addInterceptor(); builder.sslSocketFactory

        builder.writeTimeout(10,TimeUnit.SECONDS);
    }
}
