/*
 * A Dagger factory that gets the ServerDao from CacheModule, passing the AppDatabase taken from
 * the injected provider. The static provideServerDao does the work, and get() only supplies it
 * with the module and a database.
 */
package com.lordavex.fast.simplevpnpro.services.room.di;

import com.lordavex.fast.simplevpnpro.core.settings.ServerDao;
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class CacheModule_ProvideServerDaoFactory implements Factory<ServerDao> {
  private final CacheModule module;

  private final Provider<AppDatabase> dbProvider;

  public CacheModule_ProvideServerDaoFactory(CacheModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  public static CacheModule_ProvideServerDaoFactory create(CacheModule module,
      Provider<AppDatabase> dbProvider) {
    return new CacheModule_ProvideServerDaoFactory(module, dbProvider);
  }

  public static ServerDao provideServerDao(CacheModule instance, AppDatabase db) {
    ServerDao dao = instance.provideServerDao(db);
    // Throws if the module method returned null, so callers never receive a null DAO.
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }

  @Override
  public ServerDao get() {
    // The database provider is asked on every get(). Whether this yields one shared database
    // depends on how AppDatabase is bound.
    return provideServerDao(module, dbProvider.get());
  }
}
