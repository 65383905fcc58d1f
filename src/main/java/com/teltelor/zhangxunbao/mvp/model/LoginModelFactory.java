package com.teltelor.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.e;
import com.jess.arms.b.f;

import dagger.b;
import dagger.internal.MembersInjectors;

import javax.a.a_2;

/**
 * Returns a new LoginModel from every get(); instances are never shared.
 */
public final class LoginModelFactory implements dagger.internal.b {
  private final b<LoginModel> membersInjector;

  private final a_2<f> managerProvider;

  private final a_2<e> gsonProvider;

  private final a_2<Application> applicationProvider;

  public LoginModelFactory(
      b<LoginModel> membersInjector,
      a_2<f> managerProvider,
      a_2<e> gsonProvider,
      a_2<Application> applicationProvider) {
    // These asserts run only with assertions enabled. Otherwise a null provider is not caught
    // until provideModel.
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
    // Providers are read left to right: manager, gson, application.
    return MembersInjectors.a(
        membersInjector,
        new LoginModel(
            managerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  @Override
  public Object get() {
    return provideModel();
  }

  /**
   * Wraps the constructor and returns the factory typed as dagger.internal.b<LoginModel>.
   */
  public static dagger.internal.b<LoginModel> create(
      b<LoginModel> membersInjector,
      a_2<f> managerProvider,
      a_2<e> gsonProvider,
      a_2<Application> applicationProvider) {
    return new LoginModelFactory(membersInjector, managerProvider, gsonProvider, applicationProvider);
  }
}
