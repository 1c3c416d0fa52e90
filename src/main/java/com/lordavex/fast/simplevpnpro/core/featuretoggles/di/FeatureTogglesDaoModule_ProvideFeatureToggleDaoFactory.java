/*
 * Supplies the FeatureToggleDao binding. get() takes the AppDatabase from dbProvider and asks the
 * FeatureTogglesDaoModule instance for its DAO. The static provideFeatureToggleDao makes that same
 * call and checks the result for null.
 */
package com.lordavex.fast.simplevpnpro.core.featuretoggles.di;

import com.lordavex.fast.simplevpnpro.core.featuretoggles.localsource.room.FeatureToggleDao;
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class FeatureTogglesDaoModule_ProvideFeatureToggleDaoFactory implements Factory {
  /**
   * The module is held directly rather than through a provider, so every get() calls the same
   * module object. The database, by contrast, is requested from dbProvider on each call.
   */
  private final FeatureTogglesDaoModule module;

  private final Provider dbProvider;

  public FeatureTogglesDaoModule_ProvideFeatureToggleDaoFactory(FeatureTogglesDaoModule module,
      Provider dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public FeatureToggleDao get() {
    return provideFeatureToggleDao(module, (AppDatabase) dbProvider.get());
  }

  public static FeatureTogglesDaoModule_ProvideFeatureToggleDaoFactory create(
      FeatureTogglesDaoModule module, Provider dbProvider) {
    return new FeatureTogglesDaoModule_ProvideFeatureToggleDaoFactory(module, dbProvider);
  }

  public static FeatureToggleDao provideFeatureToggleDao(FeatureTogglesDaoModule instance,
      AppDatabase db) {
    // The module's result is passed to Preconditions.checkNotNullFromProvides and then returned as is.
    FeatureToggleDao dao = instance.provideFeatureToggleDao(db);
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
