/*
 * Creates UserPresenter instances for ProfileFragment. A UserModel provider is built from the
 * app-wide repository manager, Gson and application. Each presenter request adapts one model
 * through ProfileFragmentModule and pairs it with the module's view and the app-wide helpers.
 * inject routes the provider through the fragment's generated members injector instead of
 * PresenterInjector.
 */
package com.teltelor.zhangxunbao.di.component;

import com.jess.arms.di.component.AppComponent;
import com.teltelor.zhangxunbao.dagger.providers.ProfileFragmentModule;
import com.teltelor.zhangxunbao.mvp.model.UserModel;
import com.teltelor.zhangxunbao.mvp.model.UserModelFactory;
import com.teltelor.zhangxunbao.mvp.presenter.UserPresenter;
import com.teltelor.zhangxunbao.mvp.ui.fragment.ProfileFragment;
import com.teltelor.zhangxunbao.mvp.ui.fragment.ProfileFragment_MembersInjector;

import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ProfileFragmentComponent {
    private final Provider<UserPresenter> presenterProvider;

    private ProfileFragmentComponent(final Builder builder) {
        final AppComponent app = builder.appComponent;
        final ProfileFragmentModule module = builder.profileFragmentModule;
        // MembersInjectors.noOp() supplies an injector that performs no member injection, so the
        // model gets only what the factory passes it. The three app-wide objects are fetched once,
        // here, so appComponent must be set before build().
        final Provider<UserModel> modelProvider = UserModelFactory.create(MembersInjectors.<UserModel>noOp(),
                InstanceFactory.create(app.repositoryManager()), InstanceFactory.create(app.gson()), InstanceFactory.create(app.application()));
        presenterProvider = new Provider<UserPresenter>() {
            @Override
            public UserPresenter get() {
                // profileFragmentModule is first dereferenced here, so leaving it unset fails only
                // at the first injection, not at build(). The app getters are also called again on
                // each request.
                return new UserPresenter(module.provideAdapter(modelProvider.get()), module.getView(),
                        app.rxErrorHandler(), app.application(), app.imageLoader(), app.appManager());
            }
        };
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(ProfileFragment fragment) {
        ProfileFragment_MembersInjector.create(presenterProvider).injectMembers(fragment);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private ProfileFragmentModule profileFragmentModule;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder profileFragmentModule(ProfileFragmentModule profileFragmentModule) {
            this.profileFragmentModule = profileFragmentModule;
            return this;
        }

        public ProfileFragmentComponent build() {
            return new ProfileFragmentComponent(this);
        }
    }
}
