/*
 * Provides UserDetailsActivity with an AvatarEditPresenter produced by
 * AvatarEditPresenter_Factory. The model argument is a provider that, on every request, adapts an
 * AppModel through UserDetailsModule into AvatarEditContract.Model. That AppModel is built from
 * the app-wide repository manager, Gson and application. The view and app-wide helpers are read
 * once during construction and wrapped as fixed-instance providers, and inject gives the resulting
 * provider to PresenterInjector.
 */
package com.teltelor.zhangxunbao.di.component;

import com.jess.arms.base.PresenterInjector;
import com.jess.arms.di.component.AppComponent;
import com.teltelor.zhangxunbao.dagger.providers.UserDetailsModule;
import com.teltelor.zhangxunbao.mvp.contract.AvatarEditContract;
import com.teltelor.zhangxunbao.mvp.model.AppModel;
import com.teltelor.zhangxunbao.mvp.model.AppModelFactory;
import com.teltelor.zhangxunbao.mvp.presenter.AvatarEditPresenter;
import com.teltelor.zhangxunbao.mvp.presenter.AvatarEditPresenter_Factory;
import com.teltelor.zhangxunbao.mvp.ui.activity.UserDetailsActivity;

import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserDetailsComponent {
    private final Provider<AvatarEditPresenter> presenterProvider;

    private UserDetailsComponent(final Builder builder) {
        final AppComponent app = builder.appComponent;
        final UserDetailsModule module = builder.userDetailsModule;
        final Provider<AppModel> appModelProvider = AppModelFactory.create(MembersInjectors.<AppModel>noOp(),
                InstanceFactory.create(app.repositoryManager()), InstanceFactory.create(app.gson()), InstanceFactory.create(app.application()));
        presenterProvider = AvatarEditPresenter_Factory.create(MembersInjectors.<AvatarEditPresenter>noOp(),
                new Provider<AvatarEditContract.Model>() {
                    @Override
                    public AvatarEditContract.Model get() {
                        return module.provideAdapter(appModelProvider.get());
                    }
                },
                InstanceFactory.create(module.getView()),
                InstanceFactory.create(app.rxErrorHandler()), InstanceFactory.create(app.application()),
                InstanceFactory.create(app.imageLoader()), InstanceFactory.create(app.appManager()));
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(UserDetailsActivity activity) {
        PresenterInjector.injectPresenter(activity, presenterProvider);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private UserDetailsModule userDetailsModule;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder userDetailsModule(UserDetailsModule userDetailsModule) {
            this.userDetailsModule = userDetailsModule;
            return this;
        }

        public UserDetailsComponent build() {
            return new UserDetailsComponent(this);
        }
    }
}
