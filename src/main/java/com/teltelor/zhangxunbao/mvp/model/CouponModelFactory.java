/*
 * Builds CouponModel instances for dependency injection. The constructor stores a MembersInjector
 * and three providers, and every provideModel or get call draws a fresh value from each provider,
 * constructs a new CouponModel, and runs member injection on it before returning it. No instance
 * is cached, so each call yields a separate model.
 */
package com.teltelor.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CouponModelFactory implements dagger.internal.Factory {
  private final MembersInjector<CouponModel> membersInjector;

  private final Provider<f> managerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public CouponModelFactory(
      MembersInjector<CouponModel> membersInjector,
      Provider<f> managerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored silently and fails at the first provideModel call.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public CouponModel provideModel() {
    // Providers are read in constructor-argument order: manager, then Gson, then Application.
    return MembersInjectors.injectMembers(
        membersInjector,
        new CouponModel(
            managerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  @Override
  public Object get() {
    // Returns Object because the class implements the raw Factory type; typed callers use
    // provideModel or the reference returned by create.
    return provideModel();
  }

  /**
   * Wraps the constructor and returns the factory typed as dagger.internal.Factory<CouponModel>.
   */
  public static dagger.internal.Factory<CouponModel> create(
      MembersInjector<CouponModel> membersInjector,
      Provider<f> managerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new CouponModelFactory(membersInjector, managerProvider, gsonProvider, applicationProvider);
  }
}
