/*
 * Supplies a ConfigsRowTextsCashDao. Each get() fetches an AppDatabase from dbProvider and hands
 * it to the module's provideConfigsRowTextsCashDao; the returned dao is passed to I_2.H before it
 * is returned.
 */
package com.lordavex.fast.simplevpnpro.core.remoteconfig;

import com.lordavex.fast.simplevpnpro.services.room.AppDatabase;

import M8.a_2;
import g9.I_2;

public final class RemoteConfigProviders_ProvideConfigsRowTextsCashDaoFactory implements a_2 {
  private final RemoteConfigProviders module;

  private final a_2 dbProvider;

  public RemoteConfigProviders_ProvideConfigsRowTextsCashDaoFactory(RemoteConfigProviders module,
      a_2 dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ConfigsRowTextsCashDao get() {
    return provideConfigsRowTextsCashDao(module, (AppDatabase) dbProvider.get());
  }

  public static RemoteConfigProviders_ProvideConfigsRowTextsCashDaoFactory create(
      RemoteConfigProviders module, a_2 dbProvider) {
    return new RemoteConfigProviders_ProvideConfigsRowTextsCashDaoFactory(module, dbProvider);
  }

  public static ConfigsRowTextsCashDao provideConfigsRowTextsCashDao(RemoteConfigProviders module,
      AppDatabase db) {
    // The module decides how the dao comes from db. Nothing is cached in this class, so every
    // get() asks the module again.
    ConfigsRowTextsCashDao dao = module.provideConfigsRowTextsCashDao(db);
    I_2.H(dao);
    return dao;
  }
}
