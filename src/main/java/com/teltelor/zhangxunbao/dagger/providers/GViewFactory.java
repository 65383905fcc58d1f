/*
 * Factory that returns the view held by HomeModule on each get. It throws a NullPointerException
 * through Preconditions.checkNotNull when the module returns null.
 */
package com.teltelor.zhangxunbao.dagger.providers;

import com.teltelor.zhangxunbao.mvp.contract.HomeContract.HomeView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GViewFactory implements Factory<HomeView> {
    private final HomeModule module;

    public GViewFactory(HomeModule module) {
        // Checked only when Java assertions are enabled.
        assert module != null;
        this.module = module;
    }

    public static Factory<HomeView> create(HomeModule module) {
        return new GViewFactory(module);
    }

    @Override
    public HomeView get() {
        return provide();
    }

    public HomeView provide() {
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
