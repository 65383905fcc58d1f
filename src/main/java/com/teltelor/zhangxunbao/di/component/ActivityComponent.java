package com.teltelor.zhangxunbao.di.component;

import com.teltelor.zhangxunbao.dagger.providers.OrderDetailModule;
import com.teltelor.zhangxunbao.mvp.model.AppModel;
import com.teltelor.zhangxunbao.mvp.model.AppModelFactory;
import com.teltelor.zhangxunbao.mvp.presenter.OrderDetailPresenter;
import com.teltelor.zhangxunbao.mvp.ui.activity.OrderDetailsActivity;

import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ActivityComponent {
    private final Provider<OrderDetailPresenter> presenterProvider;

    private ActivityComponent(final Builder builder) {
        final com.jess.arms.a.a.a_2 app = builder.appComponent;
        final OrderDetailModule module = builder.orderDetailModule;
        final Provider<AppModel> modelProvider = AppModelFactory.create(MembersInjectors.noOp(),
                InstanceFactory.create(app.b()), InstanceFactory.create(app.f()), InstanceFactory.create(app.a()));
        presenterProvider = new Provider<OrderDetailPresenter>() {
            @Override
            public OrderDetailPresenter get() {
                return new OrderDetailPresenter(module.provideAdapter(modelProvider.get()), module.getView(),
                        app.c(), app.a(), app.e(), app.h());
            }
        };
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(OrderDetailsActivity activity) {
        com.jess.arms.base.f.a(activity, presenterProvider);
    }

    public static final class Builder {
        private com.jess.arms.a.a.a_2 appComponent;
        private OrderDetailModule orderDetailModule;

        public Builder appComponent(com.jess.arms.a.a.a_2 appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder orderDetailModule(OrderDetailModule orderDetailModule) {
            this.orderDetailModule = orderDetailModule;
            return this;
        }

        public ActivityComponent build() {
            return new ActivityComponent(this);
        }
    }
}
