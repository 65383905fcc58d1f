/*
 * Holds one shared RxCache setting that returns expired cached data whenever the loader cannot
 * supply fresh data, for example when a request fails.
 */
package com.teltelor.zhangxunbao.app;

import android.content.Context;

import com.jess.arms.di.module.ClientModule;
import io.rx_cache2.internal.RxCache;

final class RxCacheConfigurator implements ClientModule.RxCacheConfiguration {
    private static final RxCacheConfigurator instance = new RxCacheConfigurator();

    private RxCacheConfigurator() {
    }

    public static ClientModule.RxCacheConfiguration getInstance() {
        return instance;
    }

    @Override
    public void configRxCache(Context context, RxCache.Builder builder) {
        builder.useExpiredDataIfLoaderNotAvailable(true);
    }
}
