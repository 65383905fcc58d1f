/*
 * Wires an OrderFragment to its OrderPresenter by hand. The constructor builds an AppModel
 * provider from the app-wide repository manager, Gson and application. It then defines a presenter
 * provider that adapts that model through OrderModule and adds the module's view and the app-wide
 * helpers. inject passes the presenter provider to the fragment's generated members injector.
 */
package com.teltelor.zhangxunbao.di.component;

import com.jess.arms.di.component.AppComponent;
import com.teltelor.zhangxunbao.dagger.providers.OrderModule;
import com.teltelor.zhangxunbao.mvp.model.AppModel;
import com.teltelor.zhangxunbao.mvp.model.AppModelFactory;
import com.teltelor.zhangxunbao.mvp.presenter.OrderPresenter;
import com.teltelor.zhangxunbao.mvp.ui.fragment.OrderFragment;
import com.teltelor.zhangxunbao.mvp.ui.fragment.OrderFragment_MembersInjector;

import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderComponent {
    private final Provider<OrderPresenter> presenterProvider;

    /**
     * build() throws a NullPointerException here if appComponent was never set, because its
     * getters are called at once. A missing orderModule shows up only later, on the first get().
     */
    private OrderComponent(final Builder builder) {
        final AppComponent app = builder.appComponent;
        final OrderModule module = builder.orderModule;
        final Provider<AppModel> modelProvider = AppModelFactory.create(MembersInjectors.noOp(),
                InstanceFactory.create(app.repositoryManager()), InstanceFactory.create(app.gson()), InstanceFactory.create(app.application()));
        presenterProvider = new Provider<OrderPresenter>() {
            @Override
            public OrderPresenter get() {
                // Each call constructs a new OrderPresenter and asks modelProvider for a model, so
                // no presenter is kept between injections.
                return new OrderPresenter(module.provideAdapter(modelProvider.get()), module.getView(),
                        app.rxErrorHandler(), app.application(), app.imageLoader(), app.appManager());
            }
        };
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(OrderFragment fragment) {
        OrderFragment_MembersInjector.create(presenterProvider).injectMembers(fragment);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private OrderModule orderModule;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder orderModule(OrderModule orderModule) {
            this.orderModule = orderModule;
            return this;
        }

        public OrderComponent build() {
            return new OrderComponent(this);
        }
    }
}
