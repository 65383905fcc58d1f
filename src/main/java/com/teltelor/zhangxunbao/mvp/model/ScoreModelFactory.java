/*
 * Creates ScoreModel instances for dependency injection. The constructor stores a MembersInjector
 * and providers for the manager, Gson and Application; each provideModel or get call reads every
 * provider once, builds a fresh ScoreModel from the three values, and runs member injection on it.
 * No model is retained between calls.
 */
package com.teltelor.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ScoreModelFactory implements dagger.internal.Factory {
  private final MembersInjector<ScoreModel> membersInjector;

  private final Provider<f> managerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ScoreModelFactory(
      MembersInjector<ScoreModel> membersInjector,
      Provider<f> managerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // The asserts run only when assertions are enabled; with them off, null arguments are kept and
    // fail at the first provideModel call instead of here.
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
    // Constructor arguments are fetched in declaration order, and member injection happens after
    // construction.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ScoreModel(
            managerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  @Override
  public Object get() {
    // Declared as Object because the raw Factory interface is implemented; provideModel returns
    // the typed value.
    return provideModel();
  }

  /**
   * Static entry point that wraps the constructor and returns the factory typed as
   * dagger.internal.Factory<ScoreModel>.
   */
  public static dagger.internal.Factory<ScoreModel> create(
      MembersInjector<ScoreModel> membersInjector,
      Provider<f> managerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new ScoreModelFactory(membersInjector, managerProvider, gsonProvider, applicationProvider);
  }
}
