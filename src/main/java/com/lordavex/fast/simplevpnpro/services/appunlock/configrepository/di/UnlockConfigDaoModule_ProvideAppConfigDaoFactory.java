/*
 * Supplies UnlockConfigDao by asking UnlockConfigDaoModule for it from an AppDatabase. The get
 * method resolves the database and delegates to the static provideAppConfigDao, which rejects a
 * null DAO.
 */
package com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.di;

import com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.localsource.room.UnlockConfigDao;
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class UnlockConfigDaoModule_ProvideAppConfigDaoFactory implements Factory<UnlockConfigDao> {
  private final UnlockConfigDaoModule module;

  private final Provider<AppDatabase> dbProvider;

  public UnlockConfigDaoModule_ProvideAppConfigDaoFactory(UnlockConfigDaoModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public UnlockConfigDao get() {
    // The database Provider is resolved on every call, and the module is asked again each time.
    return provideAppConfigDao(module, dbProvider.get());
  }

  public static UnlockConfigDaoModule_ProvideAppConfigDaoFactory create(
      UnlockConfigDaoModule module, Provider<AppDatabase> dbProvider) {
    return new UnlockConfigDaoModule_ProvideAppConfigDaoFactory(module, dbProvider);
  }

  public static UnlockConfigDao provideAppConfigDao(UnlockConfigDaoModule instance,
      AppDatabase db) {
    // The module method chooses how the DAO is obtained from the database.
    UnlockConfigDao dao = instance.provideAppConfigDao(db);
    // Throws NullPointerException if the module returns null, so a null DAO never reaches injected
    // code.
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
