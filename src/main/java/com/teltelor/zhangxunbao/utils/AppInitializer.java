package com.teltelor.zhangxunbao.utils;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import timber.log.Timber;

/**
 * Process-wide setup run once when the application starts.
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    /**
     * Logs Rx errors that no subscriber can take any more (a request failing after its screen
     * was closed and the stream disposed) instead of letting them crash the app.
     */
    public static void init() {
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Timber.w(throwable, "Undeliverable Rx error");
            }
        });
    }
}
