/*
 * Produces a FeatureToggleDao by resolving an AppDatabase from the provider and asking
 * CacheModule.provideFeatureToggleDao to extract the DAO from it. get() and the static helper
 * share one path: the helper makes the module call and enforces a non-null result, and get() only
 * adds the provider lookup.
 */
package com.lordavex.fast.simplevpnpro.di;

import dagger.internal.Preconditions;

import com.lordavex.fast.simplevpnpro.dao.FeatureToggleDao;
import com.lordavex.fast.simplevpnpro.services.AppDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CacheModule_ProvideFeatureToggleDaoFactory implements Factory<FeatureToggleDao> {
  private final CacheModule module;

  private final Provider<AppDatabase> dbProvider;

  public CacheModule_ProvideFeatureToggleDaoFactory(CacheModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public FeatureToggleDao get() {
    // The database is requested anew on each call, and nothing is cached in this class.
    return provideFeatureToggleDao(module, dbProvider.get());
  }

  public static CacheModule_ProvideFeatureToggleDaoFactory create(CacheModule module,
      Provider<AppDatabase> dbProvider) {
    return new CacheModule_ProvideFeatureToggleDaoFactory(module, dbProvider);
  }

  public static FeatureToggleDao provideFeatureToggleDao(CacheModule instance, AppDatabase db) {
    FeatureToggleDao dao = instance.provideFeatureToggleDao(db);
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
