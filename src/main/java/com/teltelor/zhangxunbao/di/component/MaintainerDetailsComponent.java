/*
 * Supplies MaintainerDetailsPresenter instances to MaintainerDetailsActivity. Builder gathers the
 * AppComponent and MaintainerDetailsModule, build calls the private constructor, and inject
 * forwards the presenter provider to PresenterInjector. The constructor builds a
 * MaintainerDetailModel provider from app services and a presenter provider that adapts each model
 * through the module. appComponent must be set before build; the module is only dereferenced when
 * a presenter is requested.
 */
package com.teltelor.zhangxunbao.di.component;

import com.jess.arms.base.PresenterInjector;
import com.jess.arms.di.component.AppComponent;
import com.teltelor.zhangxunbao.dagger.providers.MaintainerDetailsModule;
import com.teltelor.zhangxunbao.mvp.model.MaintainerDetailModel;
import com.teltelor.zhangxunbao.mvp.model.MaintainerDetailModelFactory;
import com.teltelor.zhangxunbao.mvp.presenter.MaintainerDetailsPresenter;
import com.teltelor.zhangxunbao.mvp.ui.activity.MaintainerDetailsActivity;

import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MaintainerDetailsComponent {
    private final Provider<MaintainerDetailsPresenter> presenterProvider;

    private MaintainerDetailsComponent(final Builder builder) {
        final AppComponent app = builder.appComponent;
        final MaintainerDetailsModule module = builder.maintainerDetailsModule;
        // The explicit type argument on noOp pins the members injector to MaintainerDetailModel;
        // the three app services are captured once as fixed instances.
        final Provider<MaintainerDetailModel> modelProvider = MaintainerDetailModelFactory.create(MembersInjectors.<MaintainerDetailModel>noOp(),
                InstanceFactory.create(app.repositoryManager()), InstanceFactory.create(app.gson()), InstanceFactory.create(app.application()));
        presenterProvider = new Provider<MaintainerDetailsPresenter>() {
            @Override
            public MaintainerDetailsPresenter get() {
                // Every call yields a new presenter, with the model adapted to
                // MaintainerDetailModelContract and the view and services looked up at call time.
                return new MaintainerDetailsPresenter(module.provideAdapter(modelProvider.get()), module.getView(),
                        app.rxErrorHandler(), app.application(), app.imageLoader(), app.appManager());
            }
        };
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(MaintainerDetailsActivity activity) {
        PresenterInjector.injectPresenter(activity, presenterProvider);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private MaintainerDetailsModule maintainerDetailsModule;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder maintainerDetailsModule(MaintainerDetailsModule maintainerDetailsModule) {
            this.maintainerDetailsModule = maintainerDetailsModule;
            return this;
        }

        public MaintainerDetailsComponent build() {
            return new MaintainerDetailsComponent(this);
        }
    }
}
