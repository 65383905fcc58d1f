package com.teltelor.zhangxunbao.app;

import android.content.Context;

import com.jess.arms.a.b.f;

final class RxCacheConfigurator implements f.c {
    private static final RxCacheConfigurator instance = new RxCacheConfigurator();

    private RxCacheConfigurator() {
    }

    public static f.c getInstance() {
        return instance;
    }

    @Override
    public void a(Context context, io.rx_cache2.internal.a_2.a_3 builder) {
        builder.a(true);
    }
}
