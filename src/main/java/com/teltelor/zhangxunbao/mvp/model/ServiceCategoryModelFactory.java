/*
 * Supplies ServiceCategoryModel objects: each get() forwards to newInstance(), which builds the
 * model from freshly requested f, Gson and Application values and then applies member injection.
 */
package com.teltelor.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ServiceCategoryModelFactory implements Factory<ServiceCategoryModel> {
  /**
   * Injector for members not set by the constructor; it runs after construction.
   */
  private final MembersInjector<ServiceCategoryModel> membersInjector;

  private final Provider<f> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ServiceCategoryModelFactory(
      MembersInjector<ServiceCategoryModel> membersInjector,
      Provider<f> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These assert statements are skipped unless assertions are enabled, so they do not guarantee
    // non-null providers at runtime.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ServiceCategoryModel get() {
    return newInstance();
  }

  /**
   * Same as calling the constructor, typed as Factory<ServiceCategoryModel>.
   */
  public static Factory<ServiceCategoryModel> create(
      MembersInjector<ServiceCategoryModel> membersInjector,
      Provider<f> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new ServiceCategoryModelFactory(
        membersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public ServiceCategoryModel newInstance() {
    // Builds a new model on each call. The provider calls happen in argument order f, Gson,
    // Application before the constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ServiceCategoryModel(
            repositoryManagerProvider.get(),
            gsonProvider.get(),
            applicationProvider.get()));
  }
}
