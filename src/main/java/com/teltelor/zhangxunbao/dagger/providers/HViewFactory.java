/*
 * Factory that returns the ScoreView held by HModule on each get. It throws a NullPointerException
 * through Preconditions.checkNotNull when HModule was built with a null view.
 */
package com.teltelor.zhangxunbao.dagger.providers;

import com.teltelor.zhangxunbao.mvp.contract.score.ScoreView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HViewFactory implements Factory<ScoreView> {
    private final HModule module;

    public HViewFactory(HModule module) {
        // Checked only when Java assertions are enabled.
        assert module != null;
        this.module = module;
    }

    public static Factory<ScoreView> create(HModule module) {
        return new HViewFactory(module);
    }

    @Override
    public ScoreView get() {
        return provide();
    }

    public ScoreView provide() {
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
