/*
 * Supplies ServiceThingsActivity with a ServiceThingsPresenter. A ServiceThingModel provider is
 * created from the app-wide repository manager, Gson and application. Each presenter request takes
 * one model from it, adapts it through ServiceThingsModule, and passes it on with the module's
 * view and the app-wide helpers. inject gives the presenter provider to PresenterInjector.
 */
package com.teltelor.zhangxunbao.di.component;

import com.jess.arms.base.PresenterInjector;
import com.jess.arms.di.component.AppComponent;
import com.teltelor.zhangxunbao.dagger.providers.ServiceThingsModule;
import com.teltelor.zhangxunbao.mvp.model.ServiceThingModel;
import com.teltelor.zhangxunbao.mvp.model.ServiceThingModelFactory;
import com.teltelor.zhangxunbao.mvp.presenter.ServiceThingsPresenter;
import com.teltelor.zhangxunbao.mvp.ui.activity.ServiceThingsActivity;

import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ServiceThingsComponent {
    private final Provider<ServiceThingsPresenter> presenterProvider;

    private ServiceThingsComponent(final Builder builder) {
        final AppComponent app = builder.appComponent;
        final ServiceThingsModule module = builder.serviceThingsModule;
        // The three app-wide objects are fetched here, at build(), and wrapped as fixed-instance
        // providers, so the model factory always sees these same instances.
        final Provider<ServiceThingModel> modelProvider = ServiceThingModelFactory.create(MembersInjectors.<ServiceThingModel>noOp(),
                InstanceFactory.create(app.repositoryManager()), InstanceFactory.create(app.gson()), InstanceFactory.create(app.application()));
        presenterProvider = new Provider<ServiceThingsPresenter>() {
            @Override
            public ServiceThingsPresenter get() {
                // The app getters used here are called on each injection. In contrast, the model's
                // inputs were fixed when the component was built.
                return new ServiceThingsPresenter(module.provideAdapter(modelProvider.get()), module.getView(),
                        app.rxErrorHandler(), app.application(), app.imageLoader(), app.appManager());
            }
        };
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(ServiceThingsActivity activity) {
        PresenterInjector.injectPresenter(activity, presenterProvider);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private ServiceThingsModule serviceThingsModule;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder serviceThingsModule(ServiceThingsModule serviceThingsModule) {
            this.serviceThingsModule = serviceThingsModule;
            return this;
        }

        public ServiceThingsComponent build() {
            return new ServiceThingsComponent(this);
        }
    }
}
