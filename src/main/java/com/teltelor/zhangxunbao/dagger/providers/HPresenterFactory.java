/*
 * Dagger-style factory for ScoreModelContract with no caching. Each get asks the provider for a
 * ScoreModel and passes it through HModule.provideAdapter, which returns that same object. A null
 * result is rejected by Preconditions.checkNotNull with a NullPointerException.
 */
package com.teltelor.zhangxunbao.dagger.providers;

import com.teltelor.zhangxunbao.mvp.contract.score.ScoreModelContract;
import com.teltelor.zhangxunbao.mvp.model.ScoreModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HPresenterFactory implements Factory<ScoreModelContract> {
    private final HModule module;
    private final Provider<ScoreModel> modelProvider;

    public HPresenterFactory(HModule module, Provider<ScoreModel> modelProvider) {
        // These asserts run only when Java assertions are enabled, so null arguments are otherwise
        // accepted here and fail later in provide.
        assert module != null;
        this.module = module;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    public static Factory<ScoreModelContract> create(
            HModule module, Provider<ScoreModel> modelProvider) {
        return new HPresenterFactory(module, modelProvider);
    }

    @Override
    public ScoreModelContract get() {
        return provide();
    }

    public ScoreModelContract provide() {
        return Preconditions.checkNotNull(
                module.provideAdapter(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

}
