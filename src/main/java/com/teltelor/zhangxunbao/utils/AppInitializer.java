package com.teltelor.zhangxunbao.utils;

import timber.log.Timber;

public final class AppInitializer {
    private AppInitializer() {
    }

    // The Timber calls of the app (activity lifecycle, request errors) go to the log.
    public static void init() {
        if (Timber.treeCount() == 0) Timber.plant(new Timber.DebugTree());
    }
}
