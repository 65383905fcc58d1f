/*
 * Gives Retrofit its own OkHttpClient whose cookie jar stores cookies through
 * PersistentCookieStore. The store is built from the context captured in create, not the one
 * passed to configRetrofit.
 */
package com.teltelor.zhangxunbao.app;

import android.content.Context;

import com.jess.arms.di.module.ClientModule;
import com.teltelor.zhangxunbao.mvp.model.cookie.CookieJarImpl;
import com.teltelor.zhangxunbao.mvp.model.cookie.store.PersistentCookieStore;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

final class RetrofitConfigurator implements ClientModule.RetrofitConfiguration {
    private final Context context;

    private RetrofitConfigurator(Context context) {
        this.context = context;
    }

    public static ClientModule.RetrofitConfiguration create(Context context) {
        return new RetrofitConfigurator(context);
    }

    @Override
    public void configRetrofit(Context context, Retrofit.Builder builder) {
            // Each call builds a new cookie jar and client that replace the builder's client. This
            // fresh OkHttpClient.Builder carries only the cookie jar, so none of the timeouts or
            // interceptors set on other builders.
            CookieJarImpl cookieJar = new CookieJarImpl(new PersistentCookieStore(this.context));
            builder.client(new OkHttpClient.Builder()
                    //添加Cookie
                    .cookieJar(cookieJar)
                    .build());
    }

}
