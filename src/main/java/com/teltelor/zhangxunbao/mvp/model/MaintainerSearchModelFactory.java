/*
 * Supplies MaintainerSearchModel instances for dependency injection. Each provideModel or get call
 * pulls the manager, Gson and Application from their providers, builds a new
 * MaintainerSearchModel, and passes it through the stored MembersInjector before returning it.
 * Because nothing is cached, every request for a model yields a separate instance with its own
 * references.
 */
package com.teltelor.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MaintainerSearchModelFactory implements dagger.internal.Factory {
  private final MembersInjector<MaintainerSearchModel> membersInjector;

  private final Provider<f> managerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public MaintainerSearchModelFactory(
      MembersInjector<MaintainerSearchModel> membersInjector,
      Provider<f> managerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Checked only when assertions are enabled at runtime; otherwise a null provider goes
    // unnoticed until provideModel dereferences it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public MaintainerSearchModel provideModel() {
    // The three providers are read in constructor order each time, so they may hand back new or
    // shared objects as they choose.
    return MembersInjectors.injectMembers(
        membersInjector,
        new MaintainerSearchModel(
            managerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  @Override
  public Object get() {
    // Typed as Object because Factory is implemented raw; use provideModel for a typed
    // MaintainerSearchModel.
    return provideModel();
  }

  /**
   * Wraps the constructor and returns the factory typed as
   * dagger.internal.Factory<MaintainerSearchModel>.
   */
  public static dagger.internal.Factory<MaintainerSearchModel> create(
      MembersInjector<MaintainerSearchModel> membersInjector,
      Provider<f> managerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new MaintainerSearchModelFactory(membersInjector, managerProvider, gsonProvider, applicationProvider);
  }
}
