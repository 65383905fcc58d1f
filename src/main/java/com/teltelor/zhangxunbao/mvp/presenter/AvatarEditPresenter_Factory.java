/*
 * Supplies AvatarEditPresenter instances to Dagger. It holds one Provider per constructor argument
 * plus a MembersInjector, and each get() call builds a new presenter from fresh provider values,
 * then runs member injection on it. create is a static way to build the factory from the same
 * seven arguments.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.teltelor.zhangxunbao.mvp.contract.AvatarEditContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AvatarEditPresenter_Factory  implements Factory<AvatarEditPresenter> {
  private final MembersInjector<AvatarEditPresenter> membersInjector;

  private final Provider<AvatarEditContract.Model> modelProvider;

  private final Provider<AvatarEditContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public AvatarEditPresenter_Factory(
      MembersInjector<AvatarEditPresenter> membersInjector,
      Provider<AvatarEditContract.Model> modelProvider,
      Provider<AvatarEditContract.View> rootViewProvider,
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
  public AvatarEditPresenter get() {
    // get() is called on every provider each time, so whether the model, view or handler are
    // shared between presenters depends on how those providers are scoped; injectMembers hands
    // back the same presenter after filling its injected members.
    return MembersInjectors.injectMembers(
        membersInjector,
        new AvatarEditPresenter(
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
  public static Factory<AvatarEditPresenter> create(
      MembersInjector<AvatarEditPresenter> membersInjector,
      Provider<AvatarEditContract.Model> modelProvider,
      Provider<AvatarEditContract.View> rootViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new AvatarEditPresenter_Factory(
        membersInjector,
        modelProvider,
        rootViewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
