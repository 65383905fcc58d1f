/*
 * Factory that returns the SimpleView held by an IModule: get calls provide, which rereads
 * module.getView each time and throws NullPointerException with a message if it is null.
 */
package com.teltelor.zhangxunbao.dagger.providers;

import com.teltelor.zhangxunbao.mvp.contract.simple.SimpleView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IViewFactory implements Factory<SimpleView> {
    private final IModule module;

    public IViewFactory(IModule module) {
        // Checked only when assertions are enabled.
        assert module != null;
        this.module = module;
    }

    public static Factory<SimpleView> create(IModule module) {
        return new IViewFactory(module);
    }

    @Override
    public SimpleView get() {
        return provide();
    }

    public SimpleView provide() {
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
