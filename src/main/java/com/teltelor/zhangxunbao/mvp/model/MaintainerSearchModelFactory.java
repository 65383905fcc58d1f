package com.teltelor.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.e;
import com.jess.arms.b.f;

import dagger.b;
import dagger.internal.MembersInjectors;

import javax.a.a_2;

/**
 * Each get() returns a fresh MaintainerSearchModel; instances are not cached or shared.
 */
public final class MaintainerSearchModelFactory implements dagger.internal.b {
  private final b<MaintainerSearchModel> membersInjector;

  private final a_2<f> managerProvider;

  private final a_2<e> gsonProvider;

  private final a_2<Application> applicationProvider;

  public MaintainerSearchModelFactory(
      b<MaintainerSearchModel> membersInjector,
      a_2<f> managerProvider,
      a_2<e> gsonProvider,
      a_2<Application> applicationProvider) {
    // Checked only when assertions are enabled. With them off, a null provider fails later, at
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

  public MaintainerSearchModel provideModel() {
    // Providers are read left to right: manager, gson, application.
    return MembersInjectors.a(
        membersInjector,
        new MaintainerSearchModel(
            managerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  @Override
  public Object get() {
    return provideModel();
  }

  /**
   * Wraps the constructor and returns the factory typed as
   * dagger.internal.b<MaintainerSearchModel>.
   */
  public static dagger.internal.b<MaintainerSearchModel> create(
      b<MaintainerSearchModel> membersInjector,
      a_2<f> managerProvider,
      a_2<e> gsonProvider,
      a_2<Application> applicationProvider) {
    return new MaintainerSearchModelFactory(membersInjector, managerProvider, gsonProvider, applicationProvider);
  }
}
