/*
 * Supplies VoucherListActivity with a VoucherListPresenter from VoucherListPresenter_Factory. Its
 * model argument is an anonymous provider that adapts an AppModel through VoucherListModule into
 * VoucherListContract.Model per request. That AppModel is built from the app-wide repository
 * manager, Gson and application. The view, error handler, application, image loader and app
 * manager are fetched at construction and wrapped as fixed-instance providers, and inject passes
 * the factory's provider to PresenterInjector.
 */
package com.teltelor.zhangxunbao.di.component;

import com.jess.arms.base.PresenterInjector;
import com.jess.arms.di.component.AppComponent;
import com.teltelor.zhangxunbao.dagger.providers.VoucherListModule;
import com.teltelor.zhangxunbao.mvp.contract.VoucherListContract;
import com.teltelor.zhangxunbao.mvp.model.AppModel;
import com.teltelor.zhangxunbao.mvp.model.AppModelFactory;
import com.teltelor.zhangxunbao.mvp.presenter.VoucherListPresenter;
import com.teltelor.zhangxunbao.mvp.presenter.VoucherListPresenter_Factory;
import com.teltelor.zhangxunbao.mvp.ui.activity.VoucherListActivity;

import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VoucherListComponent {
    private final Provider<VoucherListPresenter> presenterProvider;

    private VoucherListComponent(final Builder builder) {
        final AppComponent app = builder.appComponent;
        final VoucherListModule module = builder.voucherListModule;
        final Provider<AppModel> appModelProvider = AppModelFactory.create(MembersInjectors.<AppModel>noOp(),
                InstanceFactory.create(app.repositoryManager()), InstanceFactory.create(app.gson()), InstanceFactory.create(app.application()));
        presenterProvider = VoucherListPresenter_Factory.create(MembersInjectors.<VoucherListPresenter>noOp(),
                new Provider<VoucherListContract.Model>() {
                    @Override
                    public VoucherListContract.Model get() {
                        return module.provideAdapter(appModelProvider.get());
                    }
                },
                InstanceFactory.create(module.getView()),
                InstanceFactory.create(app.rxErrorHandler()), InstanceFactory.create(app.application()),
                InstanceFactory.create(app.imageLoader()), InstanceFactory.create(app.appManager()));
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(VoucherListActivity activity) {
        PresenterInjector.injectPresenter(activity, presenterProvider);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private VoucherListModule voucherListModule;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder voucherListModule(VoucherListModule voucherListModule) {
            this.voucherListModule = voucherListModule;
            return this;
        }

        public VoucherListComponent build() {
            return new VoucherListComponent(this);
        }
    }
}
