/*
 * Wires MaintainerListPresenter for MaintainerListActivity. After the appComponent and
 * maintainerListModule setters, build runs the private constructor, which prepares a
 * MaintainerSearchModel provider and a presenter provider; inject hands the latter to
 * PresenterInjector. A missing appComponent throws during build, because its services are read
 * there, while a missing module throws only once a presenter is asked for.
 */
package com.teltelor.zhangxunbao.di.component;

import com.jess.arms.base.PresenterInjector;
import com.jess.arms.di.component.AppComponent;
import com.teltelor.zhangxunbao.dagger.providers.MaintainerListModule;
import com.teltelor.zhangxunbao.mvp.model.MaintainerSearchModel;
import com.teltelor.zhangxunbao.mvp.model.MaintainerSearchModelFactory;
import com.teltelor.zhangxunbao.mvp.presenter.MaintainerListPresenter;
import com.teltelor.zhangxunbao.mvp.ui.activity.MaintainerListActivity;

import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MaintainerListComponent {
    private final Provider<MaintainerListPresenter> presenterProvider;

    private MaintainerListComponent(final Builder builder) {
        final AppComponent app = builder.appComponent;
        final MaintainerListModule module = builder.maintainerListModule;
        // Services for the model are fetched once and wrapped as fixed instances; the typed noOp
        // applies no member injection.
        final Provider<MaintainerSearchModel> modelProvider = MaintainerSearchModelFactory.create(MembersInjectors.<MaintainerSearchModel>noOp(),
                InstanceFactory.create(app.repositoryManager()), InstanceFactory.create(app.gson()), InstanceFactory.create(app.application()));
        presenterProvider = new Provider<MaintainerListPresenter>() {
            @Override
            public MaintainerListPresenter get() {
                // A fresh presenter per call, whose model is adapted to
                // MaintainerSearchModelContract by the module and whose view and other services
                // are fetched when called.
                return new MaintainerListPresenter(module.provideAdapter(modelProvider.get()), module.getView(),
                        app.rxErrorHandler(), app.application(), app.imageLoader(), app.appManager());
            }
        };
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(MaintainerListActivity activity) {
        PresenterInjector.injectPresenter(activity, presenterProvider);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private MaintainerListModule maintainerListModule;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder maintainerListModule(MaintainerListModule maintainerListModule) {
            this.maintainerListModule = maintainerListModule;
            return this;
        }

        public MaintainerListComponent build() {
            return new MaintainerListComponent(this);
        }
    }
}
