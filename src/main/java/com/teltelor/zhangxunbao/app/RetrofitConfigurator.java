package com.teltelor.zhangxunbao.app;

import android.content.Context;

import com.jess.arms.a.b.f;
import com.teltelor.zhangxunbao.mvp.model.cookie.CookieJarImpl;
import com.teltelor.zhangxunbao.mvp.model.cookie.store.PersistentCookieStore;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

final class RetrofitConfigurator implements f.b {
    private final Context context;

    private RetrofitConfigurator(Context context) {
        this.context = context;
    }

    public static f.b create(Context context) {
        return new RetrofitConfigurator(context);
    }

    @Override
    public void a(Context context, Retrofit.Builder builder) {
            CookieJarImpl cookieJar = new CookieJarImpl(new PersistentCookieStore(this.context));
            builder.client(new OkHttpClient.Builder()
                    //添加Cookie
                    .cookieJar(cookieJar)
                    .build());
    }

}
