/*
 * Exposes the TimePackageOfferDao binding declared by TimePackageOfferDaoDaoModule, obtaining the
 * DAO from the AppDatabase supplied by dbProvider. The module instance is held directly rather
 * than through a provider. Each get() resolves the database and delegates to the module method.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.di;

import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.localsource.TimePackageOfferDao;
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class TimePackageOfferDaoDaoModule_ProvideTimePackageOfferDaoFactory implements Factory<TimePackageOfferDao> {
  private final TimePackageOfferDaoDaoModule module;

  private final Provider<AppDatabase> dbProvider;

  public TimePackageOfferDaoDaoModule_ProvideTimePackageOfferDaoFactory(
      TimePackageOfferDaoDaoModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  public static TimePackageOfferDaoDaoModule_ProvideTimePackageOfferDaoFactory create(
      TimePackageOfferDaoDaoModule module, Provider<AppDatabase> dbProvider) {
    return new TimePackageOfferDaoDaoModule_ProvideTimePackageOfferDaoFactory(module, dbProvider);
  }

  /**
   * Delegates to the module, then passes the result through checkNotNullFromProvides, which throws
   * rather than let a null DAO reach its consumers.
   */
  public static TimePackageOfferDao provideTimePackageOfferDao(
      TimePackageOfferDaoDaoModule instance, AppDatabase db) {
    TimePackageOfferDao dao = instance.provideTimePackageOfferDao(db);
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }

  @Override
  public TimePackageOfferDao get() {
    return provideTimePackageOfferDao(module, dbProvider.get());
  }
}
