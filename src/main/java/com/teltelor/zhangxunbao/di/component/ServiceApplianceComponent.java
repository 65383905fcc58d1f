/*
 * Creates ServiceAppliancePresenter instances for ServiceApplianceActivity. The model is a
 * ServiceOrderModel, made by ServiceOrderModelFactory from the app-wide repository manager, Gson
 * and application, and adapted by ServiceApplianceModule. The presenter also takes the module's
 * view and the app's error handler, application, image loader and app manager. inject hands this
 * lazy presenter provider to PresenterInjector.
 */
package com.teltelor.zhangxunbao.di.component;

import com.jess.arms.base.PresenterInjector;
import com.jess.arms.di.component.AppComponent;
import com.teltelor.zhangxunbao.dagger.providers.ServiceApplianceModule;
import com.teltelor.zhangxunbao.mvp.model.ServiceOrderModel;
import com.teltelor.zhangxunbao.mvp.model.ServiceOrderModelFactory;
import com.teltelor.zhangxunbao.mvp.presenter.ServiceAppliancePresenter;
import com.teltelor.zhangxunbao.mvp.ui.activity.ServiceApplianceActivity;

import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ServiceApplianceComponent {
    private final Provider<ServiceAppliancePresenter> presenterProvider;

    private ServiceApplianceComponent(final Builder builder) {
        final AppComponent app = builder.appComponent;
        // The module is captured once from the builder, so assigning another module to the builder
        // after build() has no effect here. If it was never set, the failure happens only when the
        // presenter provider runs.
        final ServiceApplianceModule module = builder.serviceApplianceModule;
        final Provider<ServiceOrderModel> modelProvider = ServiceOrderModelFactory.create(MembersInjectors.<ServiceOrderModel>noOp(),
                InstanceFactory.create(app.repositoryManager()), InstanceFactory.create(app.gson()), InstanceFactory.create(app.application()));
        presenterProvider = new Provider<ServiceAppliancePresenter>() {
            @Override
            public ServiceAppliancePresenter get() {
                // Each call yields a new presenter and calls the module's adapter and view getter
                // again; nothing is memoised between injections.
                return new ServiceAppliancePresenter(module.provideAdapter(modelProvider.get()), module.getView(),
                        app.rxErrorHandler(), app.application(), app.imageLoader(), app.appManager());
            }
        };
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(ServiceApplianceActivity activity) {
        PresenterInjector.injectPresenter(activity, presenterProvider);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private ServiceApplianceModule serviceApplianceModule;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder serviceApplianceModule(ServiceApplianceModule serviceApplianceModule) {
            this.serviceApplianceModule = serviceApplianceModule;
            return this;
        }

        public ServiceApplianceComponent build() {
            return new ServiceApplianceComponent(this);
        }
    }
}
