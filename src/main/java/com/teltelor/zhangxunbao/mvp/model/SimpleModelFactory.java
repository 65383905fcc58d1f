/*
 * Builds SimpleModel instances for dependency injection. It stores a MembersInjector and three
 * providers; every provideModel or get call fetches the manager, Gson and Application, constructs
 * a new SimpleModel with them, and applies member injection before returning. No instance is
 * cached, so each call returns a different model.
 */
package com.teltelor.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SimpleModelFactory implements dagger.internal.Factory {
  private final MembersInjector<SimpleModel> membersInjector;

  private final Provider<f> managerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public SimpleModelFactory(
      MembersInjector<SimpleModel> membersInjector,
      Provider<f> managerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Assertions are evaluated only when enabled; otherwise a null provider is accepted and throws
    // later inside provideModel.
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
    // Providers are read in constructor order on every call, and injection runs only after the
    // constructor has finished.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SimpleModel(
            managerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  @Override
  public Object get() {
    // Returns Object because Factory is implemented raw; provideModel gives the SimpleModel type
    // directly.
    return provideModel();
  }

  /**
   * Wraps the constructor and returns the factory typed as dagger.internal.Factory<SimpleModel>.
   */
  public static dagger.internal.Factory<SimpleModel> create(
      MembersInjector<SimpleModel> membersInjector,
      Provider<f> managerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new SimpleModelFactory(membersInjector, managerProvider, gsonProvider, applicationProvider);
  }
}
