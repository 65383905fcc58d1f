// Stand-in for the MVP framework's generated app component, built from the global config builder.
package com.jess.arms.base;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jess.arms.a.a.a_2;
import com.jess.arms.a.b.o;
import com.jess.arms.b.c;
import com.jess.arms.b.f;
import com.jess.arms.http.RequestInterceptor;
import com.jess.arms.widget.imageloader.ImageLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

class AppComponentImpl implements a_2 {
    private final Application application;
    private final Gson gson;
    private final Retrofit retrofit;
    private final RxErrorHandler errorHandler;
    private final ImageLoader imageLoader = new ImageLoader();
    private final c appManager = new c();
    private final Map<String, Object> extras = new HashMap<>();
    private final Map<Class<?>, Object> services = new HashMap<>();
    private final f repositoryManager = new f() {
        @Override
        @SuppressWarnings("unchecked")
        public synchronized <T> T a(Class<T> service) {
            Object instance = services.get(service);
            if (instance == null) {
                instance = retrofit.create(service);
                services.put(service, instance);
            }
            return (T) instance;
        }
    };

    AppComponentImpl(Application application, o.a_2 config) {
        this.application = application;
        GsonBuilder gsonBuilder = new GsonBuilder();
        if (config.gsonConfiguration != null) config.gsonConfiguration.a(application, gsonBuilder);
        gson = gsonBuilder.create();

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .addNetworkInterceptor(new RequestInterceptor(config.httpHandler));
        if (config.okHttpConfiguration != null) config.okHttpConfiguration.a(application, clientBuilder);

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(config.baseUrl)
                .client(clientBuilder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson));
        if (config.retrofitConfiguration != null) config.retrofitConfiguration.a(application, retrofitBuilder);
        retrofit = retrofitBuilder.build();

        if (config.rxCacheConfiguration != null) config.rxCacheConfiguration.a(application, new io.rx_cache2.internal.a_2.a_3());
        errorHandler = new RxErrorHandler(application, config.errorListener);
    }

    @Override
    public Application a() {
        return application;
    }

    @Override
    public f b() {
        return repositoryManager;
    }

    @Override
    public RxErrorHandler c() {
        return errorHandler;
    }

    @Override
    public ImageLoader e() {
        return imageLoader;
    }

    @Override
    public Gson f() {
        return gson;
    }

    @Override
    public c h() {
        return appManager;
    }

    @Override
    public Map<String, Object> i() {
        return extras;
    }
}
