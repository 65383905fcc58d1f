package com.teltelor.zhangxunbao.di.component;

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
        final com.jess.arms.a.a.a_2 app = builder.appComponent;
        final ServiceThingsModule module = builder.serviceThingsModule;
        final Provider<ServiceThingModel> modelProvider = ServiceThingModelFactory.create(MembersInjectors.<ServiceThingModel>noOp(),
                InstanceFactory.create(app.b()), InstanceFactory.create(app.f()), InstanceFactory.create(app.a()));
        presenterProvider = new Provider<ServiceThingsPresenter>() {
            @Override
            public ServiceThingsPresenter get() {
                return new ServiceThingsPresenter(module.provideAdapter(modelProvider.get()), module.getView(),
                        app.c(), app.a(), app.e(), app.h());
            }
        };
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(ServiceThingsActivity activity) {
        com.jess.arms.base.f.a(activity, presenterProvider);
    }

    public static final class Builder {
        private com.jess.arms.a.a.a_2 appComponent;
        private ServiceThingsModule serviceThingsModule;

        public Builder appComponent(com.jess.arms.a.a.a_2 appComponent) {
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
