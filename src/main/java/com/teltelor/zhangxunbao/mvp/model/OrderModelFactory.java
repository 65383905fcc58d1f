/*
 * Produces OrderModel objects on demand: get() delegates to newInstance(), which constructs the
 * model from the current values of the f, Gson and Application providers and then applies the
 * members injector to it.
 */
package com.teltelor.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderModelFactory implements Factory<OrderModel> {
  private final MembersInjector<OrderModel> membersInjector;

  private final Provider<f> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public OrderModelFactory(
      MembersInjector<OrderModel> membersInjector,
      Provider<f> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // With assertions off, as is the Java default, these checks do nothing and a null is kept
    // until get() dereferences it.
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
  public OrderModel get() {
    return newInstance();
  }

  /**
   * Static entry point equivalent to the constructor, returning the factory typed as
   * Factory<OrderModel>.
   */
  public static Factory<OrderModel> create(
      MembersInjector<OrderModel> membersInjector,
      Provider<f> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new OrderModelFactory(
        membersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public OrderModel newInstance() {
    // No caching: two get() calls give two distinct OrderModel objects.
    return MembersInjectors.injectMembers(
        membersInjector,
        new OrderModel(
            repositoryManagerProvider.get(),
            gsonProvider.get(),
            applicationProvider.get()));
  }
}
