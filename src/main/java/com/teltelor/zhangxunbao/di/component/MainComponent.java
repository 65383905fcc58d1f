package com.teltelor.zhangxunbao.di.component;

import com.teltelor.zhangxunbao.dagger.providers.MainModule;
import com.teltelor.zhangxunbao.mvp.contract.voucher.CouponModelContract;
import com.teltelor.zhangxunbao.mvp.model.CouponModel;
import com.teltelor.zhangxunbao.mvp.model.CouponModelFactory;
import com.teltelor.zhangxunbao.mvp.presenter.VoucherPresenter;
import com.teltelor.zhangxunbao.mvp.presenter.VoucherPresenterFactory;
import com.teltelor.zhangxunbao.mvp.ui.activity.MainActivity;

import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainComponent {
    private final Provider<VoucherPresenter> presenterProvider;

    private MainComponent(final Builder builder) {
        final com.jess.arms.a.a.a_2 app = builder.appComponent;
        final Provider<CouponModel> couponModelProvider = CouponModelFactory.create(MembersInjectors.noOp(),
                InstanceFactory.create(app.b()), InstanceFactory.create(app.f()), InstanceFactory.create(app.a()));
        Provider<CouponModelContract> modelProvider = new Provider<CouponModelContract>() {
            @Override
            public CouponModelContract get() {
                return builder.mainModule.provideAdapter(couponModelProvider.get());
            }
        };
        presenterProvider = VoucherPresenterFactory.create(MembersInjectors.noOp(), modelProvider,
                InstanceFactory.create(builder.mainModule.getView()), InstanceFactory.create(app.c()),
                InstanceFactory.create(app.a()), InstanceFactory.create(app.e()), InstanceFactory.create(app.h()));
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(MainActivity activity) {
        com.jess.arms.base.f.a(activity, presenterProvider);
    }

    public static final class Builder {
        private com.jess.arms.a.a.a_2 appComponent;
        private MainModule mainModule;

        public Builder appComponent(com.jess.arms.a.a.a_2 appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder mainModule(MainModule mainModule) {
            this.mainModule = mainModule;
            return this;
        }

        public MainComponent build() {
            return new MainComponent(this);
        }
    }
}
