package com.lordavex.fast.simplevpnpro.repositories.settings.di;

import com.lordavex.fast.simplevpnpro.repositories.settings.SettingDao;
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase;

import hh.a_2;

import uf.c;

import yf.b;

/**
 * Builds a SettingDao from the module and an AppDatabase taken from dbProvider. Every get() asks
 * dbProvider again and calls the module method again, so nothing is cached here.
 */
public final class SettingsDaoModule_ProvideSettingDaoFactory implements c {
  private final SettingsDaoModule module;

  private final a_2 dbProvider;

  public SettingsDaoModule_ProvideSettingDaoFactory(
      SettingsDaoModule module, a_2 dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public SettingDao get() {
    return provideSettingDao(module, (AppDatabase) dbProvider.get());
  }

  public static SettingsDaoModule_ProvideSettingDaoFactory create(
      SettingsDaoModule module, a_2 dbProvider) {
    return new SettingsDaoModule_ProvideSettingDaoFactory(module, dbProvider);
  }

  public static SettingDao provideSettingDao(SettingsDaoModule instance, AppDatabase db) {
    SettingDao dao = instance.provideSettingDao(db);
    b.h(dao);
    return dao;
  }
}
