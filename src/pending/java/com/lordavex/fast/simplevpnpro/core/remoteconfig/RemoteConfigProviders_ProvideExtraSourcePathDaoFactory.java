/*
 * Supplies an ExtraSourcePathDao. Each get() fetches an AppDatabase from dbProvider, passes it
 * with the stored module to provideExtraSourcePathDao, and returns the dao after handing it to
 * I_2.H.
 */
package com.lordavex.fast.simplevpnpro.core.remoteconfig;

import com.lordavex.fast.simplevpnpro.services.room.AppDatabase;

import M8.a_2;
import g9.I_2;

public final class RemoteConfigProviders_ProvideExtraSourcePathDaoFactory implements a_2 {
  private final RemoteConfigProviders module;

  private final a_2 dbProvider;

  public RemoteConfigProviders_ProvideExtraSourcePathDaoFactory(RemoteConfigProviders module,
      a_2 dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ExtraSourcePathDao get() {
    return provideExtraSourcePathDao(module, (AppDatabase) dbProvider.get());
  }

  public static RemoteConfigProviders_ProvideExtraSourcePathDaoFactory create(
      RemoteConfigProviders module, a_2 dbProvider) {
    return new RemoteConfigProviders_ProvideExtraSourcePathDaoFactory(module, dbProvider);
  }

  /**
   * Being static, this lets a caller that already holds a module and a database get the dao
   * without building a factory.
   */
  public static ExtraSourcePathDao provideExtraSourcePathDao(RemoteConfigProviders module,
      AppDatabase db) {
    ExtraSourcePathDao dao = module.provideExtraSourcePathDao(db);
    I_2.H(dao);
    return dao;
  }
}
