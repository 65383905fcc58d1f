/*
 * Produces NearbyPresenter instances for HomeFragment. The private constructor, reached through
 * Builder.build, combines HomeModule with a MainModel factory into a HomeModel provider, takes a
 * HomeView provider from the module, and defines a presenter provider; inject gives that provider
 * to HomeFragment_MembersInjector rather than PresenterInjector. appComponent must be set before
 * build because its services are read in the constructor.
 */
package com.teltelor.zhangxunbao.di.component;

import com.jess.arms.di.component.AppComponent;
import com.teltelor.zhangxunbao.dagger.providers.GPresenterFactory;
import com.teltelor.zhangxunbao.dagger.providers.GViewFactory;
import com.teltelor.zhangxunbao.dagger.providers.HomeModule;
import com.teltelor.zhangxunbao.mvp.contract.HomeContract;
import com.teltelor.zhangxunbao.mvp.model.MainModelFactory;
import com.teltelor.zhangxunbao.mvp.presenter.NearbyPresenter;
import com.teltelor.zhangxunbao.mvp.ui.fragment.HomeFragment;
import com.teltelor.zhangxunbao.mvp.ui.fragment.HomeFragment_MembersInjector;

import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HomeComponent {
    private final Provider<NearbyPresenter> presenterProvider;

    private HomeComponent(final Builder builder) {
        final AppComponent app = builder.appComponent;
        // GPresenterFactory receives the module and the MainModel factory, whose repository
        // manager, Gson and application are captured once, and yields a provider typed as
        // HomeContract.HomeModel.
        final Provider<HomeContract.HomeModel> modelProvider = GPresenterFactory.create(builder.homeModule,
                MainModelFactory.create(MembersInjectors.noOp(), InstanceFactory.create(app.repositoryManager()),
                        InstanceFactory.create(app.gson()), InstanceFactory.create(app.application())));
        final Provider<HomeContract.HomeView> viewProvider = GViewFactory.create(builder.homeModule);
        presenterProvider = new Provider<NearbyPresenter>() {
            @Override
            public NearbyPresenter get() {
                // Each call builds a new presenter from fresh model and view lookups and services
                // read from AppComponent at that time.
                return new NearbyPresenter(modelProvider.get(), viewProvider.get(), app.rxErrorHandler(), app.application(), app.imageLoader(), app.appManager());
            }
        };
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(HomeFragment fragment) {
        HomeFragment_MembersInjector.create(presenterProvider).injectMembers(fragment);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private HomeModule homeModule;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder homeModule(HomeModule homeModule) {
            this.homeModule = homeModule;
            return this;
        }

        public HomeComponent build() {
            return new HomeComponent(this);
        }
    }
}
