package com.teltelor.zhangxunbao.di.component;

import com.teltelor.zhangxunbao.dagger.providers.PayOrderModule;
import com.teltelor.zhangxunbao.mvp.contract.orderpay.OrderModelContract;
import com.teltelor.zhangxunbao.mvp.model.OrderModel;
import com.teltelor.zhangxunbao.mvp.model.OrderModelFactory;
import com.teltelor.zhangxunbao.mvp.presenter.OrderPayPresenter;
import com.teltelor.zhangxunbao.mvp.presenter.OrderPayPresenterFactory;
import com.teltelor.zhangxunbao.mvp.ui.activity.PayOrderActivity;

import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ActivityComponent2 {
    private final Provider<OrderPayPresenter> presenterProvider;

    private ActivityComponent2(final Builder builder) {
        final com.jess.arms.a.a.a_2 app = builder.appComponent;
        final PayOrderModule module = builder.payOrderModule;
        final Provider<OrderModel> orderModelProvider = OrderModelFactory.create(MembersInjectors.noOp(),
                InstanceFactory.create(app.b()), InstanceFactory.create(app.f()), InstanceFactory.create(app.a()));
        Provider<OrderModelContract> modelProvider = new Provider<OrderModelContract>() {
            @Override
            public OrderModelContract get() {
                return module.provideAdapter(orderModelProvider.get());
            }
        };
        presenterProvider = OrderPayPresenterFactory.create(MembersInjectors.noOp(), modelProvider,
                InstanceFactory.create(module.getView()), InstanceFactory.create(app.c()),
                InstanceFactory.create(app.a()), InstanceFactory.create(app.e()), InstanceFactory.create(app.h()));
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(PayOrderActivity activity) {
        com.jess.arms.base.f.a(activity, presenterProvider);
    }

    public static final class Builder {
        private com.jess.arms.a.a.a_2 appComponent;
        private PayOrderModule payOrderModule;

        public Builder appComponent(com.jess.arms.a.a.a_2 appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder payOrderModule(PayOrderModule payOrderModule) {
            this.payOrderModule = payOrderModule;
            return this;
        }

        public ActivityComponent2 build() {
            return new ActivityComponent2(this);
        }
    }
}
