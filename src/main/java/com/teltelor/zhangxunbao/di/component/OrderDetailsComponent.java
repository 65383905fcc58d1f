/*
 * Supplies OrderDetailsActivity with an OrderDetailPresenter. The constructor turns the app-wide
 * repository manager, Gson and application into an AppModel provider. It then defines a presenter
 * provider that adapts that model through OrderDetailModule and adds the module's view, error
 * handler, application, image loader and app manager. inject hands that provider to
 * PresenterInjector rather than to a generated members injector.
 */
package com.teltelor.zhangxunbao.di.component;

import com.jess.arms.base.PresenterInjector;
import com.jess.arms.di.component.AppComponent;
import com.teltelor.zhangxunbao.dagger.providers.OrderDetailModule;
import com.teltelor.zhangxunbao.mvp.model.AppModel;
import com.teltelor.zhangxunbao.mvp.model.AppModelFactory;
import com.teltelor.zhangxunbao.mvp.presenter.OrderDetailPresenter;
import com.teltelor.zhangxunbao.mvp.ui.activity.OrderDetailsActivity;

import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderDetailsComponent {
    private final Provider<OrderDetailPresenter> presenterProvider;

    /**
     * Only appComponent is dereferenced during construction, so it must be set before build().
     * orderDetailModule is held in the captured local and is first used when the presenter
     * provider runs.
     */
    private OrderDetailsComponent(final Builder builder) {
        final AppComponent app = builder.appComponent;
        final OrderDetailModule module = builder.orderDetailModule;
        final Provider<AppModel> modelProvider = AppModelFactory.create(MembersInjectors.noOp(),
                InstanceFactory.create(app.repositoryManager()), InstanceFactory.create(app.gson()), InstanceFactory.create(app.application()));
        presenterProvider = new Provider<OrderDetailPresenter>() {
            @Override
            public OrderDetailPresenter get() {
                // The module and the AppComponent getters are consulted on every get(), so each
                // injection gets a new presenter built from their current return values.
                return new OrderDetailPresenter(module.provideAdapter(modelProvider.get()), module.getView(),
                        app.rxErrorHandler(), app.application(), app.imageLoader(), app.appManager());
            }
        };
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(OrderDetailsActivity activity) {
        PresenterInjector.injectPresenter(activity, presenterProvider);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private OrderDetailModule orderDetailModule;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder orderDetailModule(OrderDetailModule orderDetailModule) {
            this.orderDetailModule = orderDetailModule;
            return this;
        }

        public OrderDetailsComponent build() {
            return new OrderDetailsComponent(this);
        }
    }
}
