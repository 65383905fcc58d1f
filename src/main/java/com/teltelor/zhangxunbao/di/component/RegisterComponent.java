/*
 * Wires RegisterActivity to a RegisterPresenter. A RegisterModel provider is built from the
 * app-wide repository manager, Gson and application. The presenter provider adapts each model
 * through RegisterModule and adds the module's view and the error handler, with no application,
 * image loader or app manager.
 */
package com.teltelor.zhangxunbao.di.component;

import com.jess.arms.base.PresenterInjector;
import com.jess.arms.di.component.AppComponent;
import com.teltelor.zhangxunbao.dagger.providers.RegisterModule;
import com.teltelor.zhangxunbao.mvp.model.RegisterModel;
import com.teltelor.zhangxunbao.mvp.model.RegisterModelFactory;
import com.teltelor.zhangxunbao.mvp.presenter.RegisterPresenter;
import com.teltelor.zhangxunbao.mvp.ui.activity.RegisterActivity;

import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RegisterComponent {
    private final Provider<RegisterPresenter> presenterProvider;

    private RegisterComponent(final Builder builder) {
        final AppComponent app = builder.appComponent;
        final Provider<RegisterModel> modelProvider = RegisterModelFactory.create(MembersInjectors.noOp(),
                InstanceFactory.create(app.repositoryManager()), InstanceFactory.create(app.gson()), InstanceFactory.create(app.application()));
        presenterProvider = new Provider<RegisterPresenter>() {
            @Override
            public RegisterPresenter get() {
                // registerModule is taken from the builder on every call, not captured in the
                // constructor. A null module therefore fails only here, at the first injection,
                // and a module set on the builder after build() is the one used.
                return new RegisterPresenter(builder.registerModule.provideAdapter(modelProvider.get()),
                        builder.registerModule.getView(), app.rxErrorHandler());
            }
        };
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The provider itself is passed, not a presenter, so no RegisterPresenter exists until
     * something calls get() on it.
     */
    public void inject(RegisterActivity activity) {
        PresenterInjector.injectPresenter(activity, presenterProvider);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private RegisterModule registerModule;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder registerModule(RegisterModule registerModule) {
            this.registerModule = registerModule;
            return this;
        }

        public RegisterComponent build() {
            return new RegisterComponent(this);
        }
    }
}
