/*
 * Provides a LocationDao. get() resolves an AppDatabase, and the static provideLocationDao passes
 * it to CacheModule.provideLocationDao and checks the result. Holding the database behind a
 * provider defers its creation until the first DAO request.
 */
package com.lordavex.fast.simplevpnpro.di;

import dagger.internal.Preconditions;

import com.lordavex.fast.simplevpnpro.dao.LocationDao;
import com.lordavex.fast.simplevpnpro.services.AppDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CacheModule_ProvideLocationDaoFactory implements Factory<LocationDao> {
  private final CacheModule module;

  private final Provider<AppDatabase> dbProvider;

  public CacheModule_ProvideLocationDaoFactory(CacheModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public LocationDao get() {
    return provideLocationDao(module, dbProvider.get());
  }

  public static CacheModule_ProvideLocationDaoFactory create(CacheModule module,
      Provider<AppDatabase> dbProvider) {
    return new CacheModule_ProvideLocationDaoFactory(module, dbProvider);
  }

  public static LocationDao provideLocationDao(CacheModule instance, AppDatabase db) {
    LocationDao dao = instance.provideLocationDao(db);
    // If the module returns null, a NullPointerException is thrown instead of handing null onward.
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
