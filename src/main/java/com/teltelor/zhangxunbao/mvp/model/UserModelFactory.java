/*
 * Builds UserModel objects for Dagger, constructing each one from the f, Gson and Application
 * providers and then running the members injector on it.
 */
package com.teltelor.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserModelFactory implements Factory<UserModel> {
  /**
   * Invoked inside newInstance() once the constructor has run.
   */
  private final MembersInjector<UserModel> membersInjector;

  private final Provider<f> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public UserModelFactory(
      MembersInjector<UserModel> membersInjector,
      Provider<f> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Java ignores assert statements unless assertions are enabled, so these do not stop null
    // providers in a normal run.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UserModel get() {
    // Simply forwards to newInstance(), so each lookup yields a new UserModel.
    return newInstance();
  }

  public static Factory<UserModel> create(
      MembersInjector<UserModel> membersInjector,
      Provider<f> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Same result as the public constructor.
    return new UserModelFactory(
        membersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public UserModel newInstance() {
    // Provider order matches the UserModel constructor: f, then Gson, then Application.
    return MembersInjectors.injectMembers(
        membersInjector,
        new UserModel(
            repositoryManagerProvider.get(),
            gsonProvider.get(),
            applicationProvider.get()));
  }
}
