/*
 * Yields a ServerDao by fetching an AppDatabase from its provider and handing it to
 * CacheModule.provideServerDao. The module call and the null check live in the static helper,
 * which get() calls with the freshly resolved database.
 */
package com.lordavex.fast.simplevpnpro.di;

import dagger.internal.Preconditions;

import com.lordavex.fast.simplevpnpro.dao.ServerDao;
import com.lordavex.fast.simplevpnpro.services.AppDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CacheModule_ProvideServerDaoFactory implements Factory<ServerDao> {
  private final CacheModule module;

  private final Provider<AppDatabase> dbProvider;

  public CacheModule_ProvideServerDaoFactory(CacheModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ServerDao get() {
    return provideServerDao(module, dbProvider.get());
  }

  public static CacheModule_ProvideServerDaoFactory create(CacheModule module,
      Provider<AppDatabase> dbProvider) {
    return new CacheModule_ProvideServerDaoFactory(module, dbProvider);
  }

  public static ServerDao provideServerDao(CacheModule instance, AppDatabase db) {
    ServerDao dao = instance.provideServerDao(db);
    // Fails with NullPointerException when the module gives back null.
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
