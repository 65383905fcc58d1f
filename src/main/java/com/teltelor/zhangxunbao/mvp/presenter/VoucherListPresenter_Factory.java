/*
 * Supplies VoucherListPresenter instances to Dagger. It keeps one Provider per constructor
 * argument plus a MembersInjector, and every get() call builds a new presenter from fresh provider
 * values, then runs member injection on it. The static create method builds the factory from the
 * same seven arguments.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.teltelor.zhangxunbao.mvp.contract.VoucherListContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class VoucherListPresenter_Factory  implements Factory<VoucherListPresenter> {
  private final MembersInjector<VoucherListPresenter> membersInjector;

  private final Provider<VoucherListContract.Model> modelProvider;

  private final Provider<VoucherListContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public VoucherListPresenter_Factory(
      MembersInjector<VoucherListPresenter> membersInjector,
      Provider<VoucherListContract.Model> modelProvider,
      Provider<VoucherListContract.View> rootViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails with a NullPointerException at the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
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
  public VoucherListPresenter get() {
    // Every provider is asked again on each call, so whether model, view or handler are shared
    // between presenters depends on how those providers are scoped; injectMembers hands back the
    // same presenter after filling its injected members.
    return MembersInjectors.injectMembers(
        membersInjector,
        new VoucherListPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            errorHandlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get()));
  }

  /**
   * Does the same as the constructor, including its null checks.
   */
  public static Factory<VoucherListPresenter> create(
      MembersInjector<VoucherListPresenter> membersInjector,
      Provider<VoucherListContract.Model> modelProvider,
      Provider<VoucherListContract.View> rootViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new VoucherListPresenter_Factory(
        membersInjector,
        modelProvider,
        rootViewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
