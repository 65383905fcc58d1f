/*
 * Builds AppModel instances for Dagger: each request pulls an f, a Gson and an Application from
 * the stored providers, passes them to the AppModel constructor, then runs the members injector on
 * the new object before handing it back.
 */
package com.teltelor.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AppModelFactory implements Factory<AppModel> {
  private final MembersInjector<AppModel> membersInjector;

  private final Provider<f> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public AppModelFactory(
      MembersInjector<AppModel> membersInjector,
      Provider<f> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These asserts only run when Java assertions are enabled; otherwise a null provider is stored
    // and only fails on the first get().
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
  public AppModel get() {
    return newInstance();
  }

  public static Factory<AppModel> create(
      MembersInjector<AppModel> membersInjector,
      Provider<f> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new AppModelFactory(
        membersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public AppModel newInstance() {
    // Each call builds a fresh AppModel, queries the three providers in constructor order, and
    // applies member injection only after construction.
    return MembersInjectors.injectMembers(
        membersInjector,
        new AppModel(
            repositoryManagerProvider.get(),
            gsonProvider.get(),
            applicationProvider.get()));
  }
}
