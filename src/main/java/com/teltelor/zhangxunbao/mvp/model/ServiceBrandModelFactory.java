/*
 * Builds ServiceBrandModel instances on each get(): the f, Gson and Application providers are each
 * asked once per call, their results go to the constructor, and the members injector then finishes
 * the object.
 */
package com.teltelor.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ServiceBrandModelFactory implements Factory<ServiceBrandModel> {
  /**
   * Run against every new instance in newInstance(), after the constructor returns.
   */
  private final MembersInjector<ServiceBrandModel> membersInjector;

  private final Provider<f> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ServiceBrandModelFactory(
      MembersInjector<ServiceBrandModel> membersInjector,
      Provider<f> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Only checked when assertions are on, which the Java runtime leaves off by default.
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
  public ServiceBrandModel get() {
    return newInstance();
  }

  /**
   * Static factory returning the same object the constructor would build.
   */
  public static Factory<ServiceBrandModel> create(
      MembersInjector<ServiceBrandModel> membersInjector,
      Provider<f> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new ServiceBrandModelFactory(
        membersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public ServiceBrandModel newInstance() {
    // Returns the injected instance itself, as injectMembers hands back its argument.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ServiceBrandModel(
            repositoryManagerProvider.get(),
            gsonProvider.get(),
            applicationProvider.get()));
  }
}
