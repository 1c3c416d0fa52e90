/*
 * Supplies an OfferDao by asking the stored database provider for an AppDatabase and passing it to
 * the module's provideOfferDao method. The result is rejected if it is null.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.offers.di;

import javax.inject.Provider;

import com.lordavex.fast.simplevpnpro.services.purchases.offers.localsource.room.OfferDao;
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase;

import dagger.internal.Preconditions;

public final class OffersDaoModule_ProvideOfferDaoFactory implements Provider {
  private final OffersDaoModule module;

  private final Provider dbProvider;

  public OffersDaoModule_ProvideOfferDaoFactory(OffersDaoModule module,
      Provider dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public OfferDao get() {
    // The same module instance is reused on every call, but the database provider is asked again
    // each time.
    return provideOfferDao(module, (AppDatabase) dbProvider.get());
  }

  public static OffersDaoModule_ProvideOfferDaoFactory create(OffersDaoModule module,
      Provider dbProvider) {
    return new OffersDaoModule_ProvideOfferDaoFactory(module, dbProvider);
  }

  public static OfferDao provideOfferDao(OffersDaoModule instance, AppDatabase db) {
    OfferDao dao = instance.provideOfferDao(db);
    // This Dagger check throws if the module returned null, so a null DAO fails here instead of at
    // its first use.
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
