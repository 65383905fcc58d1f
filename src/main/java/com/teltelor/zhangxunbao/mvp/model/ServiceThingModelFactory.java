/*
 * Creates ServiceThingModel instances: newInstance() asks each of the three providers for a value,
 * constructs the model, and applies the stored members injector before returning the object.
 */
package com.teltelor.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ServiceThingModelFactory implements Factory<ServiceThingModel> {
  /**
   * Finishes injection of members that the constructor leaves out.
   */
  private final MembersInjector<ServiceThingModel> membersInjector;

  private final Provider<f> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ServiceThingModelFactory(
      MembersInjector<ServiceThingModel> membersInjector,
      Provider<f> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Each assert fires only when assertions are enabled; otherwise null providers are accepted
    // here.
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
  public ServiceThingModel get() {
    return newInstance();
  }

  /**
   * Static constructor wrapper; the result behaves the same as new ServiceThingModelFactory(...).
   */
  public static Factory<ServiceThingModel> create(
      MembersInjector<ServiceThingModel> membersInjector,
      Provider<f> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new ServiceThingModelFactory(
        membersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public ServiceThingModel newInstance() {
    // No instance is cached, so each get() returns a distinct model built from the providers'
    // current values.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ServiceThingModel(
            repositoryManagerProvider.get(),
            gsonProvider.get(),
            applicationProvider.get()));
  }
}
