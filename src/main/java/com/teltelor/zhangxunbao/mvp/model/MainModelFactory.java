package com.teltelor.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.e;
import com.jess.arms.b.f;

import dagger.b;
import dagger.internal.MembersInjectors;

import javax.a.a_2;

/**
 * Builds a new MainModel on every get(); nothing is cached between calls.
 */
public final class MainModelFactory implements dagger.internal.b {
  private final b<MainModel> membersInjector;

  private final a_2<f> managerProvider;

  private final a_2<e> gsonProvider;

  private final a_2<Application> applicationProvider;

  public MainModelFactory(
      b<MainModel> membersInjector,
      a_2<f> managerProvider,
      a_2<e> gsonProvider,
      a_2<Application> applicationProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider is stored and
    // fails later in provideModel.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public MainModel provideModel() {
    // Providers are read left to right: manager, gson, application.
    return MembersInjectors.a(
        membersInjector,
        new MainModel(
            managerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  @Override
  public Object get() {
    return provideModel();
  }

  /**
   * Same as the constructor, exposed as dagger.internal.b<MainModel>.
   */
  public static dagger.internal.b<MainModel> create(
      b<MainModel> membersInjector,
      a_2<f> managerProvider,
      a_2<e> gsonProvider,
      a_2<Application> applicationProvider) {
    return new MainModelFactory(membersInjector, managerProvider, gsonProvider, applicationProvider);
  }
}
