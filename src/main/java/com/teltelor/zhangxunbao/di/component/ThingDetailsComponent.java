/*
 * Creates ThingDetailsPresenter objects for ThingDetailsActivity. An AppModel provider is built
 * from the app-wide repository manager, Gson and application. The presenter provider adapts one
 * model per call through ThingDetailsModule and adds the module's view and the app's error
 * handler, application, image loader and app manager. inject passes that provider to
 * PresenterInjector.
 */
package com.teltelor.zhangxunbao.di.component;

import com.jess.arms.base.PresenterInjector;
import com.jess.arms.di.component.AppComponent;
import com.teltelor.zhangxunbao.dagger.providers.ThingDetailsModule;
import com.teltelor.zhangxunbao.mvp.model.AppModel;
import com.teltelor.zhangxunbao.mvp.model.AppModelFactory;
import com.teltelor.zhangxunbao.mvp.presenter.ThingDetailsPresenter;
import com.teltelor.zhangxunbao.mvp.ui.activity.ThingDetailsActivity;

import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ThingDetailsComponent {
    private final Provider<ThingDetailsPresenter> presenterProvider;

    private ThingDetailsComponent(final Builder builder) {
        final AppComponent app = builder.appComponent;
        // The module is captured in a final local, which fixes which module the anonymous provider
        // uses no matter how the builder changes later. A null here fails only on get().
        final ThingDetailsModule module = builder.thingDetailsModule;
        final Provider<AppModel> modelProvider = AppModelFactory.create(MembersInjectors.<AppModel>noOp(),
                InstanceFactory.create(app.repositoryManager()), InstanceFactory.create(app.gson()), InstanceFactory.create(app.application()));
        presenterProvider = new Provider<ThingDetailsPresenter>() {
            @Override
            public ThingDetailsPresenter get() {
                // Each request builds a new presenter, so the model adapter, view getter and app
                // getters run once per injection.
                return new ThingDetailsPresenter(module.provideAdapter(modelProvider.get()), module.getView(),
                        app.rxErrorHandler(), app.application(), app.imageLoader(), app.appManager());
            }
        };
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(ThingDetailsActivity activity) {
        PresenterInjector.injectPresenter(activity, presenterProvider);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private ThingDetailsModule thingDetailsModule;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder thingDetailsModule(ThingDetailsModule thingDetailsModule) {
            this.thingDetailsModule = thingDetailsModule;
            return this;
        }

        public ThingDetailsComponent build() {
            return new ThingDetailsComponent(this);
        }
    }
}
