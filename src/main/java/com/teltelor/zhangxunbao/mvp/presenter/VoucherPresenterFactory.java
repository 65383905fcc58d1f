/*
 * Dagger factory for VoucherPresenter: get() takes one value from each of the six providers,
 * passes them to the constructor as model, view, error handler, application, image loader and app
 * manager, and then runs the members injector on the result. The static create() accepts the same
 * seven arguments and forwards them to the constructor.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.teltelor.zhangxunbao.mvp.contract.voucher.CouponModelContract;
import com.teltelor.zhangxunbao.mvp.contract.voucher.VoucherView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class VoucherPresenterFactory implements Factory<VoucherPresenter> {
    /**
     * Runs after the constructor, so injected members are set on an already built presenter.
     */
    private final MembersInjector<VoucherPresenter> membersInjector;

    private final Provider<CouponModelContract> modelProvider;

    private final Provider<VoucherView> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    public VoucherPresenterFactory(
            MembersInjector<VoucherPresenter> membersInjector,
            Provider<CouponModelContract> modelProvider,
            Provider<VoucherView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider) {
        // These checks only run when assertions are enabled; without them a null provider is
        // accepted here and fails later in get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert errorHandlerProvider != null;
        this.errorHandlerProvider = errorHandlerProvider;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert imageLoaderProvider != null;
        this.imageLoaderProvider = imageLoaderProvider;
        assert appManagerProvider != null;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public VoucherPresenter get() {
        // Creates a new presenter on every call, because nothing is cached and each provider is
        // asked for a value each time.
        return MembersInjectors.injectMembers(
                membersInjector,
                new VoucherPresenter(
                        modelProvider.get(),
                        viewProvider.get(),
                        errorHandlerProvider.get(),
                        applicationProvider.get(),
                        imageLoaderProvider.get(),
                        appManagerProvider.get()));
    }

    /**
     * Static entry point equivalent to calling the constructor, typed as the Factory interface.
     */
    public static Factory<VoucherPresenter> create(
            MembersInjector<VoucherPresenter> membersInjector,
            Provider<CouponModelContract> modelProvider,
            Provider<VoucherView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider) {
        return new VoucherPresenterFactory(
                membersInjector,
                modelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider);
    }
}
