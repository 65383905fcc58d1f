/*
 * Creates MaintainerDetailModel instances for dependency injection. It keeps a MembersInjector and
 * providers for the manager, Gson and Application; every provideModel or get call reads each
 * provider once, constructs a fresh MaintainerDetailModel, and applies member injection before
 * returning. No instance is cached across calls.
 */
package com.teltelor.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MaintainerDetailModelFactory implements dagger.internal.Factory {
  private final MembersInjector<MaintainerDetailModel> membersInjector;

  private final Provider<f> managerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public MaintainerDetailModelFactory(
      MembersInjector<MaintainerDetailModel> membersInjector,
      Provider<f> managerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These asserts are skipped unless assertions are enabled, in which case a null argument is
    // stored and only fails once provideModel calls get on it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public MaintainerDetailModel provideModel() {
    // Dependencies are fetched in constructor order, then member injection runs on the new model,
    // so injected members are not yet set while its constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector,
        new MaintainerDetailModel(
            managerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  @Override
  public Object get() {
    // Returns Object because the raw Factory type is implemented; provideModel gives the same
    // value typed.
    return provideModel();
  }

  /**
   * Wraps the constructor and returns the factory typed as
   * dagger.internal.Factory<MaintainerDetailModel>.
   */
  public static dagger.internal.Factory<MaintainerDetailModel> create(
      MembersInjector<MaintainerDetailModel> membersInjector,
      Provider<f> managerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new MaintainerDetailModelFactory(
        membersInjector, managerProvider, gsonProvider, applicationProvider);
  }
}
