/*
 * Dagger-style factory for HomeModel with no caching. Each get fetches a MainModel from the
 * provider and passes it through HomeModule.provideAdapter. A null result fails in
 * Preconditions.checkNotNull with a NullPointerException carrying the shown message.
 */
package com.teltelor.zhangxunbao.dagger.providers;

import com.teltelor.zhangxunbao.mvp.contract.HomeContract.HomeModel;
import com.teltelor.zhangxunbao.mvp.model.MainModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GPresenterFactory implements Factory<HomeModel> {
    private final HomeModule module;
    private final Provider<MainModel> modelProvider;

    public GPresenterFactory(HomeModule module, Provider<MainModel> modelProvider) {
        // These asserts run only when Java assertions are enabled, so null arguments are otherwise
        // accepted here and fail later in provide.
        assert module != null;
        this.module = module;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    public static Factory<HomeModel> create(
            HomeModule module, Provider<MainModel> modelProvider) {
        return new GPresenterFactory(module, modelProvider);
    }

    @Override
    public HomeModel get() {
        return provide();
    }

    public HomeModel provide() {
        return Preconditions.checkNotNull(
                module.provideAdapter(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

}
