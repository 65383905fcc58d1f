/*
 * Builds OrderPayPresenter instances for dependency injection. The constructor keeps one
 * javax.inject Provider for each presenter constructor argument, plus a MembersInjector. get()
 * pulls a value from each provider, constructs a new presenter and runs member injection on it
 * before returning it. create is a static shortcut for the constructor.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.teltelor.zhangxunbao.mvp.contract.orderpay.OrderModelContract;
import com.teltelor.zhangxunbao.mvp.contract.orderpay.OrderPayView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class OrderPayPresenterFactory implements Factory<OrderPayPresenter> {
  /**
   * Applied in get() to each new presenter after construction, so member injection sees a fully
   * constructed object.
   */
  private final MembersInjector<OrderPayPresenter> membersInjector;

  private final Provider<OrderModelContract> modelProvider;

  private final Provider<OrderPayView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public OrderPayPresenterFactory(
      MembersInjector<OrderPayPresenter> membersInjector,
      Provider<OrderModelContract> modelProvider,
      Provider<OrderPayView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider shows up only
    // later, when get() calls it.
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
  public OrderPayPresenter get() {
    // Each call asks every provider again and builds a new presenter, so whether two presenters
    // share a dependency depends on how that provider is scoped. injectMembers returns the same
    // instance it was given.
    return MembersInjectors.injectMembers(
        membersInjector,
        new OrderPayPresenter(
            modelProvider.get(),
            viewProvider.get(),
            errorHandlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get()));
  }

  /**
   * Equivalent to calling the constructor, but typed as the Factory interface.
   */
  public static Factory<OrderPayPresenter> create(
      MembersInjector<OrderPayPresenter> membersInjector,
      Provider<OrderModelContract> modelProvider,
      Provider<OrderPayView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new OrderPayPresenterFactory(
        membersInjector,
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
