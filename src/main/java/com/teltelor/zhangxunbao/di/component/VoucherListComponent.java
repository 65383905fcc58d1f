package com.teltelor.zhangxunbao.di.component;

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
        final com.jess.arms.a.a.a_2 app = builder.appComponent;
        final VoucherListModule module = builder.voucherListModule;
        final Provider<AppModel> appModelProvider = AppModelFactory.create(MembersInjectors.<AppModel>noOp(),
                InstanceFactory.create(app.b()), InstanceFactory.create(app.f()), InstanceFactory.create(app.a()));
        presenterProvider = VoucherListPresenter_Factory.create(MembersInjectors.<VoucherListPresenter>noOp(),
                new Provider<VoucherListContract.Model>() {
                    @Override
                    public VoucherListContract.Model get() {
                        return module.provideAdapter(appModelProvider.get());
                    }
                },
                InstanceFactory.create(module.getView()),
                InstanceFactory.create(app.c()), InstanceFactory.create(app.a()),
                InstanceFactory.create(app.e()), InstanceFactory.create(app.h()));
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(VoucherListActivity activity) {
        com.jess.arms.base.f.a(activity, presenterProvider);
    }

    public static final class Builder {
        private com.jess.arms.a.a.a_2 appComponent;
        private VoucherListModule voucherListModule;

        public Builder appComponent(com.jess.arms.a.a.a_2 appComponent) {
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
