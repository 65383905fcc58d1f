package com.teltelor.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.e;
import com.jess.arms.b.f;

import dagger.b;
import dagger.internal.MembersInjectors;

import javax.a.a_2;

public final class ScoreModelFactory implements dagger.internal.b {
  /**
   * Creates a fresh ScoreModel each time get() is called; no instance is reused.
   */
  private final b<ScoreModel> membersInjector;

  private final a_2<f> managerProvider;

  private final a_2<e> gsonProvider;

  private final a_2<Application> applicationProvider;

  public ScoreModelFactory(
      b<ScoreModel> membersInjector,
      a_2<f> managerProvider,
      a_2<e> gsonProvider,
      a_2<Application> applicationProvider) {
    // Only enforced when assertions are enabled; without them a null provider fails later, on the
    // first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public ScoreModel provideModel() {
    // Providers are read in argument order: manager, gson, then application.
    return MembersInjectors.a(
        membersInjector,
        new ScoreModel(
            managerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  @Override
  public Object get() {
    return provideModel();
  }

  /**
   * Static entry point that wraps the constructor and returns the factory typed as
   * dagger.internal.b<ScoreModel>.
   */
  public static dagger.internal.b<ScoreModel> create(
      b<ScoreModel> membersInjector,
      a_2<f> managerProvider,
      a_2<e> gsonProvider,
      a_2<Application> applicationProvider) {
    return new ScoreModelFactory(membersInjector, managerProvider, gsonProvider, applicationProvider);
  }
}
