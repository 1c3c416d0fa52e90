/*
 * Supplies a SettingDao by taking an AppDatabase from dbProvider and passing it to
 * SettingsDaoModule.provideSettingDao. get() goes through the static provideSettingDao, which
 * rejects a null result, so a caller never receives null from this factory.
 */
package com.lordavex.fast.simplevpnpro.repositories.settings.di;

import com.lordavex.fast.simplevpnpro.repositories.settings.SettingDao;
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class SettingsDaoModule_ProvideSettingDaoFactory implements Factory {
  private final SettingsDaoModule module;

  private final Provider dbProvider;

  public SettingsDaoModule_ProvideSettingDaoFactory(
      SettingsDaoModule module, Provider dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public SettingDao get() {
    // dbProvider.get() runs on every call, and a value that is not an AppDatabase fails the cast
    // with ClassCastException before the module is reached.
    return provideSettingDao(module, (AppDatabase) dbProvider.get());
  }

  public static SettingsDaoModule_ProvideSettingDaoFactory create(
      SettingsDaoModule module, Provider dbProvider) {
    return new SettingsDaoModule_ProvideSettingDaoFactory(module, dbProvider);
  }

  public static SettingDao provideSettingDao(SettingsDaoModule instance, AppDatabase db) {
    SettingDao dao = instance.provideSettingDao(db);
    // Throws NullPointerException when the module returns null.
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
