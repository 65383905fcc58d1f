package com.teltelor.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.e;
import com.jess.arms.b.f;

import dagger.b;
import dagger.internal.MembersInjectors;

import javax.a.a_2;

/**
 * Produces a new SimpleModel on every get(); there is no scoping or caching here.
 */
public final class SimpleModelFactory implements dagger.internal.b {
  private final b<SimpleModel> membersInjector;

  private final a_2<f> managerProvider;

  private final a_2<e> gsonProvider;

  private final a_2<Application> applicationProvider;

  public SimpleModelFactory(
      b<SimpleModel> membersInjector,
      a_2<f> managerProvider,
      a_2<e> gsonProvider,
      a_2<Application> applicationProvider) {
    // Null checks apply only when assertions are enabled. With them off, a null provider surfaces
    // later in provideModel.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public SimpleModel provideModel() {
    // Each call reads all three providers, left to right, and builds a new instance.
    return MembersInjectors.a(
        membersInjector,
        new SimpleModel(
            managerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  @Override
  public Object get() {
    return provideModel();
  }

  /**
   * Wraps the constructor and returns the factory typed as dagger.internal.b<SimpleModel>.
   */
  public static dagger.internal.b<SimpleModel> create(
      b<SimpleModel> membersInjector,
      a_2<f> managerProvider,
      a_2<e> gsonProvider,
      a_2<Application> applicationProvider) {
    return new SimpleModelFactory(membersInjector, managerProvider, gsonProvider, applicationProvider);
  }
}
