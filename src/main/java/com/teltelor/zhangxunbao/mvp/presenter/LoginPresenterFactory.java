/*
 * Dagger factory for LoginPresenter: get() takes one value from each of the six providers, passes
 * them to the constructor in the order model, view, error handler, application, image loader, app
 * manager, and then runs the members injector on the new instance. The static create() takes the
 * same seven arguments as the constructor and simply wraps it.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.teltelor.zhangxunbao.mvp.contract.login.LoginModel;
import com.teltelor.zhangxunbao.mvp.contract.login.LoginView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LoginPresenterFactory implements Factory<LoginPresenter> {
    /**
     * Applied after construction, so any member injection into LoginPresenter sees an object whose
     * constructor has already run.
     */
    private final MembersInjector<LoginPresenter> membersInjector;

    private final Provider<LoginModel> modelProvider;

    private final Provider<LoginView> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    public LoginPresenterFactory(
            MembersInjector<LoginPresenter> membersInjector,
            Provider<LoginModel> modelProvider,
            Provider<LoginView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider) {
        // These null checks only run when the JVM has assertions enabled; otherwise a null
        // provider is stored and the NullPointerException surfaces later in get().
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
    public LoginPresenter get() {
        // Builds a new presenter on every call with nothing cached, so each call also repeats the
        // WeChat API setup in the LoginPresenter constructor.
        return MembersInjectors.injectMembers(
                membersInjector,
                new LoginPresenter(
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
    public static Factory<LoginPresenter> create(
            MembersInjector<LoginPresenter> membersInjector,
            Provider<LoginModel> modelProvider,
            Provider<LoginView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider) {
        return new LoginPresenterFactory(
                membersInjector,
                modelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider);
    }
}
