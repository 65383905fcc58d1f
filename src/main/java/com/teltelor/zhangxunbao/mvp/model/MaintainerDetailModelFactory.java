package com.teltelor.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.e;
import com.jess.arms.b.f;

import dagger.b;
import dagger.internal.MembersInjectors;

import javax.a.a_2;

/**
 * Builds a new MaintainerDetailModel on every get(); there is no reuse between calls.
 */
public final class MaintainerDetailModelFactory implements dagger.internal.b {
  private final b<MaintainerDetailModel> membersInjector;

  private final a_2<f> managerProvider;

  private final a_2<e> gsonProvider;

  private final a_2<Application> applicationProvider;

  public MaintainerDetailModelFactory(
      b<MaintainerDetailModel> membersInjector,
      a_2<f> managerProvider,
      a_2<e> gsonProvider,
      a_2<Application> applicationProvider) {
    // These checks are active only when assertions are enabled. Otherwise a null provider surfaces
    // on the first provideModel.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public MaintainerDetailModel provideModel() {
    // Providers are read in order: manager, gson, application.
    return MembersInjectors.a(
        membersInjector,
        new MaintainerDetailModel(
            managerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  @Override
  public Object get() {
    return provideModel();
  }

  /**
   * Wraps the constructor and returns the factory typed as
   * dagger.internal.b<MaintainerDetailModel>.
   */
  public static dagger.internal.b<MaintainerDetailModel> create(
      b<MaintainerDetailModel> membersInjector,
      a_2<f> managerProvider,
      a_2<e> gsonProvider,
      a_2<Application> applicationProvider) {
    return new MaintainerDetailModelFactory(
        membersInjector, managerProvider, gsonProvider, applicationProvider);
  }
}
