/*
 * Builds a ServiceBrandPresenter for ServiceBrandActivity from a ServiceBrandModel provider fed by
 * the app-wide repository manager, Gson and application. The presenter provider adapts each model
 * via ServiceBrandModule. It combines that with the module's view and the app-wide error handler,
 * application, image loader and app manager. inject hands the provider to PresenterInjector.
 */
package com.teltelor.zhangxunbao.di.component;

import com.jess.arms.base.PresenterInjector;
import com.jess.arms.di.component.AppComponent;
import com.teltelor.zhangxunbao.dagger.providers.ServiceBrandModule;
import com.teltelor.zhangxunbao.mvp.model.ServiceBrandModel;
import com.teltelor.zhangxunbao.mvp.model.ServiceBrandModelFactory;
import com.teltelor.zhangxunbao.mvp.presenter.ServiceBrandPresenter;
import com.teltelor.zhangxunbao.mvp.ui.activity.ServiceBrandActivity;

import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ServiceBrandComponent {
    private final Provider<ServiceBrandPresenter> presenterProvider;

    /**
     * The constructor touches appComponent immediately, so build() without it throws a
     * NullPointerException. The module is used only inside get().
     */
    private ServiceBrandComponent(final Builder builder) {
        final AppComponent app = builder.appComponent;
        final ServiceBrandModule module = builder.serviceBrandModule;
        final Provider<ServiceBrandModel> modelProvider = ServiceBrandModelFactory.create(MembersInjectors.<ServiceBrandModel>noOp(),
                InstanceFactory.create(app.repositoryManager()), InstanceFactory.create(app.gson()), InstanceFactory.create(app.application()));
        presenterProvider = new Provider<ServiceBrandPresenter>() {
            @Override
            public ServiceBrandPresenter get() {
                // A new presenter is made per call, so repeated injection repeats the adapter and
                // view lookups and re-reads the app getters.
                return new ServiceBrandPresenter(module.provideAdapter(modelProvider.get()), module.getView(),
                        app.rxErrorHandler(), app.application(), app.imageLoader(), app.appManager());
            }
        };
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(ServiceBrandActivity activity) {
        PresenterInjector.injectPresenter(activity, presenterProvider);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private ServiceBrandModule serviceBrandModule;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder serviceBrandModule(ServiceBrandModule serviceBrandModule) {
            this.serviceBrandModule = serviceBrandModule;
            return this;
        }

        public ServiceBrandComponent build() {
            return new ServiceBrandComponent(this);
        }
    }
}
