/*
 * Builds LoginPresenter providers for LoginActivity using LoginPresenterFactory instead of a
 * hand-written presenter provider. The constructor, run by Builder.build, wraps a concrete
 * LoginModel factory in an adapter provider and passes it with fixed instances of the view and app
 * services; inject then hands the provider to PresenterInjector. Both setters must precede build,
 * since loginModule and appComponent are dereferenced in the constructor.
 */
package com.teltelor.zhangxunbao.di.component;

import com.jess.arms.base.PresenterInjector;
import com.jess.arms.di.component.AppComponent;
import com.teltelor.zhangxunbao.dagger.providers.LoginModule;
import com.teltelor.zhangxunbao.mvp.contract.login.LoginModel;
import com.teltelor.zhangxunbao.mvp.model.LoginModelFactory;
import com.teltelor.zhangxunbao.mvp.presenter.LoginPresenter;
import com.teltelor.zhangxunbao.mvp.presenter.LoginPresenterFactory;
import com.teltelor.zhangxunbao.mvp.ui.activity.LoginActivity;

import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginComponent {
    private final Provider<LoginPresenter> presenterProvider;

    private LoginComponent(final Builder builder) {
        final AppComponent app = builder.appComponent;
        // The fully qualified name separates the concrete model class from the imported contract
        // interface of the same simple name.
        final Provider<com.teltelor.zhangxunbao.mvp.model.LoginModel> loginModelProvider = LoginModelFactory.create(
                MembersInjectors.noOp(), InstanceFactory.create(app.repositoryManager()), InstanceFactory.create(app.gson()),
                InstanceFactory.create(app.application()));
        // Converts each concrete model to the contract type through the module at request time,
        // not at build.
        Provider<LoginModel> modelProvider = new Provider<LoginModel>() {
            @Override
            public LoginModel get() {
                return builder.loginModule.provideAdapter(loginModelProvider.get());
            }
        };
        // Unlike the model, the view and services are captured once at build time as fixed
        // instances.
        presenterProvider = LoginPresenterFactory.create(MembersInjectors.noOp(), modelProvider,
                InstanceFactory.create(builder.loginModule.getView()), InstanceFactory.create(app.rxErrorHandler()),
                InstanceFactory.create(app.application()), InstanceFactory.create(app.imageLoader()), InstanceFactory.create(app.appManager()));
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(LoginActivity activity) {
        PresenterInjector.injectPresenter(activity, presenterProvider);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private LoginModule loginModule;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder loginModule(LoginModule loginModule) {
            this.loginModule = loginModule;
            return this;
        }

        public LoginComponent build() {
            return new LoginComponent(this);
        }
    }
}
