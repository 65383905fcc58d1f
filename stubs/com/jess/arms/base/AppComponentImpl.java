// Stand-in for the MVP framework's generated app component, built from the global config builder.
package com.jess.arms.base;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.AppManager;
import com.jess.arms.b.f;
import com.jess.arms.http.RequestInterceptor;
import com.jess.arms.widget.imageloader.ImageLoader;

import io.rx_cache2.internal.RxCache;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

class AppComponentImpl implements AppComponent {
    private final Application application;
    private final Gson gson;
    private final Retrofit retrofit;
    private final RxErrorHandler errorHandler;
    private final ImageLoader imageLoader = new ImageLoader();
    private final AppManager appManager = new AppManager();
    private final Map<String, Object> extras = new HashMap<>();
    private final Map<Class<?>, Object> services = new HashMap<>();
    private final f repositoryManager = new f() {
        @Override
        @SuppressWarnings("unchecked")
        public synchronized <T> T obtainRetrofitService(Class<T> service) {
            Object instance = services.get(service);
            if (instance == null) {
                instance = retrofit.create(service);
                services.put(service, instance);
            }
            return (T) instance;
        }
    };

    AppComponentImpl(Application application, GlobalConfigModule.Builder config) {
        this.application = application;
        GsonBuilder gsonBuilder = new GsonBuilder();
        if (config.gsonConfiguration != null) config.gsonConfiguration.configGson(application, gsonBuilder);
        gson = gsonBuilder.create();

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .addNetworkInterceptor(new RequestInterceptor(config.httpHandler));
        if (config.okHttpConfiguration != null) config.okHttpConfiguration.configOkhttp(application, clientBuilder);

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(config.baseUrl)
                .client(clientBuilder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson));
        if (config.retrofitConfiguration != null) config.retrofitConfiguration.configRetrofit(application, retrofitBuilder);
        retrofit = retrofitBuilder.build();

        // The module only configures this builder, and no RxCache is ever built from it here,
        // whereas the framework builds one in a cache directory.
        if (config.rxCacheConfiguration != null) config.rxCacheConfiguration.configRxCache(application, new RxCache.Builder());
        errorHandler = new RxErrorHandler(application, config.errorListener);
    }

    @Override
    public Application application() {
        return application;
    }

    @Override
    public f repositoryManager() {
        return repositoryManager;
    }

    @Override
    public RxErrorHandler rxErrorHandler() {
        return errorHandler;
    }

    @Override
    public ImageLoader imageLoader() {
        return imageLoader;
    }

    @Override
    public Gson gson() {
        return gson;
    }

    @Override
    public AppManager appManager() {
        return appManager;
    }

    @Override
    public Map<String, Object> extras() {
        return extras;
    }
}
