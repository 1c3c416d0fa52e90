package com.lordavex.fast.simplevpnpro.services.room.di;

import com.lordavex.fast.simplevpnpro.core.settings.ServerDao;
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase;

import provider.Provider2;

import factory.Factory;

import preconditions.Preconditions2;

/**
 * ServerDao is not cached here: every get() goes back to the module with a fresh dbProvider
 * lookup.
 */
public final class CacheModule_ProvideServerDaoFactory implements Factory<ServerDao> {
  private final CacheModule module;

  private final Provider2<AppDatabase> dbProvider;

  public CacheModule_ProvideServerDaoFactory(CacheModule module,
      Provider2<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  public static CacheModule_ProvideServerDaoFactory create(CacheModule module,
      Provider2<AppDatabase> dbProvider) {
    return new CacheModule_ProvideServerDaoFactory(module, dbProvider);
  }

  public static ServerDao provideServerDao(CacheModule instance, AppDatabase db) {
    ServerDao dao = instance.provideServerDao(db);
    // get() and direct static callers share this check.
    Preconditions2.checkNotNull(dao);
    return dao;
  }

  @Override
  public ServerDao get() {
    return provideServerDao(module, dbProvider.get());
  }
}
