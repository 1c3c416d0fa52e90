/*
 * A Dagger factory that gets the LocationDao from CacheModule, passing the AppDatabase taken from
 * the injected provider. The static provideLocationDao does the work, and get() only supplies it
 * with the module and a database.
 */
package com.lordavex.fast.simplevpnpro.services.room.di;

import com.lordavex.fast.simplevpnpro.dao.LocationDao;
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class CacheModule_ProvideLocationDaoFactory implements Factory<LocationDao> {
  private final CacheModule module;

  private final Provider<AppDatabase> dbProvider;

  public CacheModule_ProvideLocationDaoFactory(CacheModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  public static CacheModule_ProvideLocationDaoFactory create(CacheModule module,
      Provider<AppDatabase> dbProvider) {
    return new CacheModule_ProvideLocationDaoFactory(module, dbProvider);
  }

  public static LocationDao provideLocationDao(CacheModule instance, AppDatabase db) {
    LocationDao dao = instance.provideLocationDao(db);
    // Throws if the module method returned null, so callers never receive a null DAO.
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }

  @Override
  public LocationDao get() {
    // The database provider is asked on every get(). Whether this yields one shared database
    // depends on how AppDatabase is bound.
    return provideLocationDao(module, dbProvider.get());
  }
}
