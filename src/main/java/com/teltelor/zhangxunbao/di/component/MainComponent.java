/*
 * Assembles the VoucherPresenter provider used to inject MainActivity, with the same factory-based
 * layout as LoginComponent. Builder.build calls the private constructor, which makes a CouponModel
 * factory, adapts its output to CouponModelContract through MainModule, and passes that with fixed
 * view and service instances to VoucherPresenterFactory; inject gives the result to
 * PresenterInjector. Both setters must be called before build, because mainModule and appComponent
 * are used in the constructor.
 */
package com.teltelor.zhangxunbao.di.component;

import com.jess.arms.base.PresenterInjector;
import com.jess.arms.di.component.AppComponent;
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
        final AppComponent app = builder.appComponent;
        // Repository manager, Gson and application are captured once, with a no-op members
        // injector.
        final Provider<CouponModel> couponModelProvider = CouponModelFactory.create(MembersInjectors.noOp(),
                InstanceFactory.create(app.repositoryManager()), InstanceFactory.create(app.gson()), InstanceFactory.create(app.application()));
        // The adapter is evaluated per request, reading builder.mainModule each time.
        Provider<CouponModelContract> modelProvider = new Provider<CouponModelContract>() {
            @Override
            public CouponModelContract get() {
                return builder.mainModule.provideAdapter(couponModelProvider.get());
            }
        };
        // getView and the AppComponent services are called here, at build time, so later
        // presenters share those same values.
        presenterProvider = VoucherPresenterFactory.create(MembersInjectors.noOp(), modelProvider,
                InstanceFactory.create(builder.mainModule.getView()), InstanceFactory.create(app.rxErrorHandler()),
                InstanceFactory.create(app.application()), InstanceFactory.create(app.imageLoader()), InstanceFactory.create(app.appManager()));
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(MainActivity activity) {
        PresenterInjector.injectPresenter(activity, presenterProvider);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private MainModule mainModule;

        public Builder appComponent(AppComponent appComponent) {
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
