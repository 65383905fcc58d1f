/*
 * Builds the PasswordPresenter for ChangePasswordActivity from two model providers, a
 * PasswordModel and a RegisterModel. Both are fed the same app-wide repository manager, Gson and
 * application. The presenter provider runs the first through provideAdapter as the main model and
 * the second through provideSmsModel. It then adds the module's view and the error handler, and
 * inject passes the provider to PresenterInjector.
 */
package com.teltelor.zhangxunbao.di.component;

import com.jess.arms.base.PresenterInjector;
import com.jess.arms.di.component.AppComponent;
import com.teltelor.zhangxunbao.dagger.providers.PasswordModule;
import com.teltelor.zhangxunbao.mvp.model.PasswordModel;
import com.teltelor.zhangxunbao.mvp.model.PasswordModelFactory;
import com.teltelor.zhangxunbao.mvp.model.RegisterModel;
import com.teltelor.zhangxunbao.mvp.model.RegisterModelFactory;
import com.teltelor.zhangxunbao.mvp.presenter.PasswordPresenter;
import com.teltelor.zhangxunbao.mvp.ui.activity.ChangePasswordActivity;

import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PasswordComponent {
    private final Provider<PasswordPresenter> presenterProvider;

    private PasswordComponent(final Builder builder) {
        final AppComponent app = builder.appComponent;
        final Provider<PasswordModel> modelProvider = PasswordModelFactory.create(MembersInjectors.noOp(),
                InstanceFactory.create(app.repositoryManager()), InstanceFactory.create(app.gson()), InstanceFactory.create(app.application()));
        // A second model is needed because the presenter takes a separate SMS model argument. It
        // comes from RegisterModelFactory with the same three inputs that RegisterComponent uses.
        final Provider<RegisterModel> smsModelProvider = RegisterModelFactory.create(MembersInjectors.noOp(),
                InstanceFactory.create(app.repositoryManager()), InstanceFactory.create(app.gson()), InstanceFactory.create(app.application()));
        presenterProvider = new Provider<PasswordPresenter>() {
            @Override
            public PasswordPresenter get() {
                // passwordModule is read from the builder on each get() rather than captured at
                // construction. It may still be unset at build(), but it must be set before the
                // first injection. Setting a different module on the same builder afterwards
                // changes what later presenters receive.
                return new PasswordPresenter(builder.passwordModule.provideAdapter(modelProvider.get()),
                        builder.passwordModule.getView(), builder.passwordModule.provideSmsModel(smsModelProvider.get()),
                        app.rxErrorHandler());
            }
        };
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(ChangePasswordActivity activity) {
        PresenterInjector.injectPresenter(activity, presenterProvider);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private PasswordModule passwordModule;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder passwordModule(PasswordModule passwordModule) {
            this.passwordModule = passwordModule;
            return this;
        }

        public PasswordComponent build() {
            return new PasswordComponent(this);
        }
    }
}
