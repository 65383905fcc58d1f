package com.teltelor.zhangxunbao.utils;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import timber.log.Timber;

public final class AppInitializer {
    private AppInitializer() {
    }

    // Rx errors no subscriber can take (a request failing after its screen closed) are logged, not thrown.
    public static void init() {
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Timber.w(throwable, "Undeliverable Rx error");
            }
        });
    }
}
