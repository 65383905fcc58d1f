/*
 * Supplies PasswordModel instances: newInstance() reads the f, Gson and Application providers in
 * that order, builds the model with them, then runs member injection on it and returns the same
 * object.
 */
package com.teltelor.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PasswordModelFactory implements Factory<PasswordModel> {
  /**
   * Applied after construction, so any injected members are set only once the constructor has
   * finished.
   */
  private final MembersInjector<PasswordModel> membersInjector;

  private final Provider<f> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public PasswordModelFactory(
      MembersInjector<PasswordModel> membersInjector,
      Provider<f> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Assertions are disabled unless the JVM enables them, so a null provider passed here would
    // only surface as a NullPointerException inside newInstance().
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
  public PasswordModel get() {
    // Every get() makes a new PasswordModel; this factory keeps no instance.
    return newInstance();
  }

  public static Factory<PasswordModel> create(
      MembersInjector<PasswordModel> membersInjector,
      Provider<f> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new PasswordModelFactory(
        membersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public PasswordModel newInstance() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new PasswordModel(
            repositoryManagerProvider.get(),
            gsonProvider.get(),
            applicationProvider.get()));
  }
}
