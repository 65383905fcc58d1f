/*
 * Creates LoginModel instances on demand for dependency injection. Each provideModel or get call
 * pulls the manager, Gson and Application from their providers, builds a new LoginModel, and
 * applies the stored MembersInjector before returning it. Nothing is cached between calls, so two
 * calls give two distinct models.
 */
package com.teltelor.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginModelFactory implements dagger.internal.Factory {
  private final MembersInjector<LoginModel> membersInjector;

  private final Provider<f> managerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public LoginModelFactory(
      MembersInjector<LoginModel> membersInjector,
      Provider<f> managerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Assertions are checked only when enabled at runtime; with them off, a null argument is
    // accepted here and surfaces as a NullPointerException in provideModel.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public LoginModel provideModel() {
    // A new LoginModel is built per call, with the three dependencies fetched in constructor
    // order.
    return MembersInjectors.injectMembers(
        membersInjector,
        new LoginModel(
            managerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  @Override
  public Object get() {
    // Declared as Object because Factory is implemented raw; provideModel returns the same value
    // already typed as LoginModel.
    return provideModel();
  }

  /**
   * Wraps the constructor and returns the factory typed as dagger.internal.Factory<LoginModel>.
   */
  public static dagger.internal.Factory<LoginModel> create(
      MembersInjector<LoginModel> membersInjector,
      Provider<f> managerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new LoginModelFactory(membersInjector, managerProvider, gsonProvider, applicationProvider);
  }
}
