/*
 * Delivers a SettingDao: get() resolves the AppDatabase provider and forwards the database and
 * module to the static provideSettingDao. That helper calls CacheModule.provideSettingDao and
 * refuses a null result before returning it.
 */
package com.lordavex.fast.simplevpnpro.di;

import dagger.internal.Preconditions;

import com.lordavex.fast.simplevpnpro.dao.SettingDao;
import com.lordavex.fast.simplevpnpro.services.AppDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CacheModule_ProvideSettingDaoFactory implements Factory<SettingDao> {
  private final CacheModule module;

  private final Provider<AppDatabase> dbProvider;

  public CacheModule_ProvideSettingDaoFactory(CacheModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public SettingDao get() {
    // Each call fetches the database again, because the factory stores only the module and the
    // provider.
    return provideSettingDao(module, dbProvider.get());
  }

  public static CacheModule_ProvideSettingDaoFactory create(CacheModule module,
      Provider<AppDatabase> dbProvider) {
    return new CacheModule_ProvideSettingDaoFactory(module, dbProvider);
  }

  public static SettingDao provideSettingDao(CacheModule instance, AppDatabase db) {
    SettingDao dao = instance.provideSettingDao(db);
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
