/*
 * Provides PayOrderActivity with an OrderPayPresenter built by OrderPayPresenterFactory. An
 * OrderModel provider, fed by the app-wide repository manager, Gson and application, is wrapped in
 * a provider that adapts each model through PayOrderModule into an OrderModelContract. The view
 * and the app-wide helpers are fetched once at construction and wrapped as fixed-instance
 * providers. inject hands the result to PresenterInjector.
 */
package com.teltelor.zhangxunbao.di.component;

import com.jess.arms.base.PresenterInjector;
import com.jess.arms.di.component.AppComponent;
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

public final class PayOrderComponent {
    private final Provider<OrderPayPresenter> presenterProvider;

    private PayOrderComponent(final Builder builder) {
        final AppComponent app = builder.appComponent;
        final PayOrderModule module = builder.payOrderModule;
        final Provider<OrderModel> orderModelProvider = OrderModelFactory.create(MembersInjectors.noOp(),
                InstanceFactory.create(app.repositoryManager()), InstanceFactory.create(app.gson()), InstanceFactory.create(app.application()));
        // The adapter is applied lazily, once per request, so every model the presenter factory
        // draws passes through module.provideAdapter at that moment.
        Provider<OrderModelContract> modelProvider = new Provider<OrderModelContract>() {
            @Override
            public OrderModelContract get() {
                return module.provideAdapter(orderModelProvider.get());
            }
        };
        // Unlike the model, the view and helpers are read here, during build(), so both
        // appComponent and payOrderModule must be set first. Each InstanceFactory keeps the single
        // instance taken now, so every presenter from this component gets the same view.
        presenterProvider = OrderPayPresenterFactory.create(MembersInjectors.noOp(), modelProvider,
                InstanceFactory.create(module.getView()), InstanceFactory.create(app.rxErrorHandler()),
                InstanceFactory.create(app.application()), InstanceFactory.create(app.imageLoader()), InstanceFactory.create(app.appManager()));
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(PayOrderActivity activity) {
        PresenterInjector.injectPresenter(activity, presenterProvider);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private PayOrderModule payOrderModule;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder payOrderModule(PayOrderModule payOrderModule) {
            this.payOrderModule = payOrderModule;
            return this;
        }

        public PayOrderComponent build() {
            return new PayOrderComponent(this);
        }
    }
}
