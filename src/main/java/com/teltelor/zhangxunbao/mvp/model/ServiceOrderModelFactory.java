/*
 * Gives Dagger a way to construct ServiceOrderModel: newInstance() reads the three providers,
 * passes their values to the constructor in f, Gson, Application order, and then hands the object
 * to the members injector before returning it.
 */
package com.teltelor.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ServiceOrderModelFactory implements Factory<ServiceOrderModel> {
  private final MembersInjector<ServiceOrderModel> membersInjector;

  private final Provider<f> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ServiceOrderModelFactory(
      MembersInjector<ServiceOrderModel> membersInjector,
      Provider<f> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These are assertions, not explicit checks: when they are disabled, a null argument is stored
    // and fails later in newInstance().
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
  public ServiceOrderModel get() {
    // Delegates so that get() and newInstance() always agree.
    return newInstance();
  }

  public static Factory<ServiceOrderModel> create(
      MembersInjector<ServiceOrderModel> membersInjector,
      Provider<f> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Static equivalent of the constructor for callers that hold only the providers.
    return new ServiceOrderModelFactory(
        membersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public ServiceOrderModel newInstance() {
    // Builds a separate model on each call; no instance is reused.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ServiceOrderModel(
            repositoryManagerProvider.get(),
            gsonProvider.get(),
            applicationProvider.get()));
  }
}
