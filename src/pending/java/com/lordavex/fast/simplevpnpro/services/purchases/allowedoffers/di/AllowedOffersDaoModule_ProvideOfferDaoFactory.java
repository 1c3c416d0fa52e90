/*
 * Provides AllowedOffersDao for Dagger by delegating to AllowedOffersDaoModule.provideOfferDao
 * with the AppDatabase taken from its provider. get() resolves the database on each call and
 * routes through the static provideOfferDao, which checks the result before returning it.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.allowedoffers.di;

import javax.inject.Provider;

import com.lordavex.fast.simplevpnpro.services.purchases.allowedoffers.localsource.room.AllowedOffersDao;
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase;

import dagger.internal.Preconditions;

public final class AllowedOffersDaoModule_ProvideOfferDaoFactory implements Provider<AllowedOffersDao> {
  private final AllowedOffersDaoModule module;

  private final Provider<AppDatabase> dbProvider;

  public AllowedOffersDaoModule_ProvideOfferDaoFactory(AllowedOffersDaoModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public AllowedOffersDao get() {
    return provideOfferDao(module, dbProvider.get());
  }

  public static AllowedOffersDaoModule_ProvideOfferDaoFactory create(AllowedOffersDaoModule module,
      Provider<AppDatabase> dbProvider) {
    return new AllowedOffersDaoModule_ProvideOfferDaoFactory(module, dbProvider);
  }

  public static AllowedOffersDao provideOfferDao(AllowedOffersDaoModule instance, AppDatabase db) {
    AllowedOffersDao dao = instance.provideOfferDao(db);
    // Throws NullPointerException if the module returned null, so a missing DAO surfaces here
    // instead of later at a use site.
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
