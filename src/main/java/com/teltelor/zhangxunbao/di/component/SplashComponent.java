/*
 * Wires SplashActivity to a SplashPresenter that takes just two arguments. The first is an
 * AppModel, built from the app-wide repository manager, Gson and application and adapted through
 * SplashModule; the second is the module's view. No error handler or other app-wide helper is
 * passed, and inject hands the presenter provider to PresenterInjector.
 */
package com.teltelor.zhangxunbao.di.component;

import com.jess.arms.base.PresenterInjector;
import com.jess.arms.di.component.AppComponent;
import com.teltelor.zhangxunbao.dagger.providers.SplashModule;
import com.teltelor.zhangxunbao.mvp.model.AppModel;
import com.teltelor.zhangxunbao.mvp.model.AppModelFactory;
import com.teltelor.zhangxunbao.mvp.presenter.SplashPresenter;
import com.teltelor.zhangxunbao.mvp.ui.activity.SplashActivity;

import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SplashComponent {
    private final Provider<SplashPresenter> presenterProvider;

    private SplashComponent(final Builder builder) {
        final AppComponent app = builder.appComponent;
        // appComponent is dereferenced here, during build(), so it must already be set.
        final Provider<AppModel> modelProvider = AppModelFactory.create(MembersInjectors.noOp(),
                InstanceFactory.create(app.repositoryManager()), InstanceFactory.create(app.gson()), InstanceFactory.create(app.application()));
        presenterProvider = new Provider<SplashPresenter>() {
            @Override
            public SplashPresenter get() {
                // splashModule is looked up on the builder at each call. It need not be set at
                // build(), but it must be set by the first injection.
                return new SplashPresenter(builder.splashModule.provideAdapter(modelProvider.get()),
                        builder.splashModule.getView());
            }
        };
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(SplashActivity activity) {
        PresenterInjector.injectPresenter(activity, presenterProvider);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private SplashModule splashModule;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder splashModule(SplashModule splashModule) {
            this.splashModule = splashModule;
            return this;
        }

        public SplashComponent build() {
            return new SplashComponent(this);
        }
    }
}
