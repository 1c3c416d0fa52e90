/*
 * Hands out a ConfigDao: get() asks the AppDatabase provider for a database and passes it to
 * CacheModule.provideConfigDao. The static helper does the lookup and the null check, so it can
 * also be called with a database that was built elsewhere.
 */
package com.lordavex.fast.simplevpnpro.di;

import dagger.internal.Preconditions;

import com.lordavex.fast.simplevpnpro.dao.ConfigDao;
import com.lordavex.fast.simplevpnpro.services.AppDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CacheModule_ProvideConfigDaoFactory implements Factory<ConfigDao> {
  private final CacheModule module;

  private final Provider<AppDatabase> dbProvider;

  public CacheModule_ProvideConfigDaoFactory(CacheModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ConfigDao get() {
    return provideConfigDao(module, dbProvider.get());
  }

  public static CacheModule_ProvideConfigDaoFactory create(CacheModule module,
      Provider<AppDatabase> dbProvider) {
    return new CacheModule_ProvideConfigDaoFactory(module, dbProvider);
  }

  public static ConfigDao provideConfigDao(CacheModule instance, AppDatabase db) {
    ConfigDao dao = instance.provideConfigDao(db);
    // A null DAO from the module stops here with a NullPointerException.
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
