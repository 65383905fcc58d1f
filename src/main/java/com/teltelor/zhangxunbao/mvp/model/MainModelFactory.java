/*
 * Produces MainModel instances for dependency injection. The four constructor arguments are kept
 * final; each provideModel or get call fetches the manager, Gson and Application from their
 * providers, constructs a new MainModel, and runs member injection on it. No result is kept, so
 * repeated calls give distinct models.
 */
package com.teltelor.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainModelFactory implements dagger.internal.Factory {
  private final MembersInjector<MainModel> membersInjector;

  private final Provider<f> managerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public MainModelFactory(
      MembersInjector<MainModel> membersInjector,
      Provider<f> managerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Only enforced with assertions enabled; otherwise a null provider passes and fails later when
    // provideModel calls get on it.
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
    // The model is injected after construction, so its constructor cannot rely on injected
    // members.
    return MembersInjectors.injectMembers(
        membersInjector,
        new MainModel(
            managerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  @Override
  public Object get() {
    // Returns Object because Factory is implemented raw; provideModel gives the typed result.
    return provideModel();
  }

  /**
   * Same as the constructor, exposed as dagger.internal.Factory<MainModel>.
   */
  public static dagger.internal.Factory<MainModel> create(
      MembersInjector<MainModel> membersInjector,
      Provider<f> managerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new MainModelFactory(membersInjector, managerProvider, gsonProvider, applicationProvider);
  }
}
