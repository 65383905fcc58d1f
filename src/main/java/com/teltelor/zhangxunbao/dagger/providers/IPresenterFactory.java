/*
 * Dagger-style factory for SimpleModelContract with no caching. Each get asks the provider for a
 * SimpleModel and passes it through IModule.provideAdapter, which returns that same object. A null
 * result is rejected by Preconditions.checkNotNull with a NullPointerException.
 */
package com.teltelor.zhangxunbao.dagger.providers;

import com.teltelor.zhangxunbao.mvp.contract.simple.SimpleModelContract;
import com.teltelor.zhangxunbao.mvp.model.SimpleModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IPresenterFactory implements Factory<SimpleModelContract> {
    private final IModule module;
    private final Provider<SimpleModel> modelProvider;

    public IPresenterFactory(IModule module, Provider<SimpleModel> modelProvider) {
        // These asserts run only when Java assertions are enabled, so null arguments are otherwise
        // accepted here and fail later in provide.
        assert module != null;
        this.module = module;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    public static Factory<SimpleModelContract> create(
            IModule module, Provider<SimpleModel> modelProvider) {
        return new IPresenterFactory(module, modelProvider);
    }

    @Override
    public SimpleModelContract get() {
        return provide();
    }

    public SimpleModelContract provide() {
        return Preconditions.checkNotNull(
                module.provideAdapter(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

}
