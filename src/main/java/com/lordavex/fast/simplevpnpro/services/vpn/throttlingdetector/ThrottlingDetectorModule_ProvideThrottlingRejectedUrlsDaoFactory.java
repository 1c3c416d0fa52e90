/*
 * Exposes the rejected-URL DAO to Dagger by delegating to ThrottlingDetectorModule. get() pulls an
 * AppDatabase from the stored Provider, and the static provideThrottlingRejectedUrlsDao then asks
 * the module for the DAO.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.throttlingdetector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.lordavex.fast.simplevpnpro.services.room.AppDatabase;

public final class ThrottlingDetectorModule_ProvideThrottlingRejectedUrlsDaoFactory implements Factory {
  private final ThrottlingDetectorModule module;

  private final Provider dbProvider;

  public ThrottlingDetectorModule_ProvideThrottlingRejectedUrlsDaoFactory(
      ThrottlingDetectorModule module, Provider dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ThrottlingRejectedUrlsDao get() {
    // The database is read from the Provider again on each call, while the module is the single
    // instance given at construction.
    return provideThrottlingRejectedUrlsDao(module, (AppDatabase) dbProvider.get());
  }

  public static ThrottlingDetectorModule_ProvideThrottlingRejectedUrlsDaoFactory create(
      ThrottlingDetectorModule module, Provider dbProvider) {
    return new ThrottlingDetectorModule_ProvideThrottlingRejectedUrlsDaoFactory(module, dbProvider);
  }

  /**
   * Shared by get() and by direct callers. A null DAO from the module makes
   * checkNotNullFromProvides throw, so null never reaches a consumer.
   */
  public static ThrottlingRejectedUrlsDao provideThrottlingRejectedUrlsDao(
      ThrottlingDetectorModule instance, AppDatabase db) {
    ThrottlingRejectedUrlsDao dao = instance.provideThrottlingRejectedUrlsDao(db);
    // The DAO passes through Preconditions.checkNotNullFromProvides before it is returned.
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
