package com.lordavex.fast.simplevpnpro.services.vpn.throttlingdetector;

import com.lordavex.fast.simplevpnpro.services.room.AppDatabase;

import hh.a_2;

import uf.c;

import yf.b;

/**
 * Produces the rejected-URLs DAO by asking the module, given a database from the stored source.
 */
public final class ThrottlingDetectorModule_ProvideThrottlingRejectedUrlsDaoFactory implements c {
  private final ThrottlingDetectorModule module;

  private final a_2 dbProvider;

  public ThrottlingDetectorModule_ProvideThrottlingRejectedUrlsDaoFactory(
      ThrottlingDetectorModule module, a_2 dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ThrottlingRejectedUrlsDao get() {
    // The database is fetched and the module is called again on every get().
    return provideThrottlingRejectedUrlsDao(module, (AppDatabase) dbProvider.get());
  }

  public static ThrottlingDetectorModule_ProvideThrottlingRejectedUrlsDaoFactory create(
      ThrottlingDetectorModule module, a_2 dbProvider) {
    return new ThrottlingDetectorModule_ProvideThrottlingRejectedUrlsDaoFactory(module, dbProvider);
  }

  public static ThrottlingRejectedUrlsDao provideThrottlingRejectedUrlsDao(
      ThrottlingDetectorModule instance, AppDatabase db) {
    ThrottlingRejectedUrlsDao dao = instance.provideThrottlingRejectedUrlsDao(db);
    // The DAO passes through b.h before it is returned.
    b.h(dao);
    return dao;
  }
}
