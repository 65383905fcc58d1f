/*
 * Creates RegisterModel objects for Dagger by combining constructor injection, fed from three
 * providers, with a members-injection pass on the finished object.
 */
package com.teltelor.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RegisterModelFactory implements Factory<RegisterModel> {
  private final MembersInjector<RegisterModel> membersInjector;

  private final Provider<f> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public RegisterModelFactory(
      MembersInjector<RegisterModel> membersInjector,
      Provider<f> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These null checks depend on assertions being enabled; without them the factory accepts nulls
    // silently.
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
  public RegisterModel get() {
    // get() and newInstance() are interchangeable.
    return newInstance();
  }

  /**
   * Convenience creator that takes the same four arguments as the constructor.
   */
  public static Factory<RegisterModel> create(
      MembersInjector<RegisterModel> membersInjector,
      Provider<f> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new RegisterModelFactory(
        membersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public RegisterModel newInstance() {
    // Provider values are fetched on each call, so a provider that returns new objects gives each
    // RegisterModel its own f, Gson and Application.
    return MembersInjectors.injectMembers(
        membersInjector,
        new RegisterModel(
            repositoryManagerProvider.get(),
            gsonProvider.get(),
            applicationProvider.get()));
  }
}
