package com.teltelor.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.e;
import com.jess.arms.b.f;

import dagger.b;
import dagger.internal.MembersInjectors;

import javax.a.a_2;

/**
 * Each get() constructs a separate CouponModel; nothing is cached.
 */
public final class CouponModelFactory implements dagger.internal.b {
  private final b<CouponModel> membersInjector;

  private final a_2<f> managerProvider;

  private final a_2<e> gsonProvider;

  private final a_2<Application> applicationProvider;

  public CouponModelFactory(
      b<CouponModel> membersInjector,
      a_2<f> managerProvider,
      a_2<e> gsonProvider,
      a_2<Application> applicationProvider) {
    // Enforced only when assertions are enabled. Without them a null provider fails later, inside
    // provideModel.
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
    // All three providers are read on every call, in argument order.
    return MembersInjectors.a(
        membersInjector,
        new CouponModel(
            managerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  @Override
  public Object get() {
    return provideModel();
  }

  /**
   * Wraps the constructor and returns the factory typed as dagger.internal.b<CouponModel>.
   */
  public static dagger.internal.b<CouponModel> create(
      b<CouponModel> membersInjector,
      a_2<f> managerProvider,
      a_2<e> gsonProvider,
      a_2<Application> applicationProvider) {
    return new CouponModelFactory(membersInjector, managerProvider, gsonProvider, applicationProvider);
  }
}
