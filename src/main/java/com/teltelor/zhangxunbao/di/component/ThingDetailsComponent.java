package com.teltelor.zhangxunbao.di.component;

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
        final com.jess.arms.a.a.a_2 app = builder.appComponent;
        final ThingDetailsModule module = builder.thingDetailsModule;
        final Provider<AppModel> modelProvider = AppModelFactory.create(MembersInjectors.<AppModel>noOp(),
                InstanceFactory.create(app.b()), InstanceFactory.create(app.f()), InstanceFactory.create(app.a()));
        presenterProvider = new Provider<ThingDetailsPresenter>() {
            @Override
            public ThingDetailsPresenter get() {
                return new ThingDetailsPresenter(module.provideAdapter(modelProvider.get()), module.getView(),
                        app.c(), app.a(), app.e(), app.h());
            }
        };
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(ThingDetailsActivity activity) {
        com.jess.arms.base.f.a(activity, presenterProvider);
    }

    public static final class Builder {
        private com.jess.arms.a.a.a_2 appComponent;
        private ThingDetailsModule thingDetailsModule;

        public Builder appComponent(com.jess.arms.a.a.a_2 appComponent) {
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
