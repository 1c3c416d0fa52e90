/*
 * Exposes the subscription offers DAO as a Dagger Factory. get() takes an AppDatabase from its
 * provider and asks the stored SubscriptionOffersDaoModule to produce the DAO from it. The static
 * provideSubscriptionOfferDao makes that module call and rejects a null result.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.di;

import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.localsource.SubscriptionOfferDao;
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SubscriptionOffersDaoModule_ProvideSubscriptionOfferDaoFactory implements Factory<SubscriptionOfferDao> {
  // Module whose provideSubscriptionOfferDao method does the work. It is held here and not rebuilt
  // on each call.
  private final SubscriptionOffersDaoModule module;

  private final Provider<AppDatabase> dbProvider;

  public SubscriptionOffersDaoModule_ProvideSubscriptionOfferDaoFactory(
      SubscriptionOffersDaoModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public SubscriptionOfferDao get() {
    return provideSubscriptionOfferDao(module, dbProvider.get());
  }

  public static SubscriptionOffersDaoModule_ProvideSubscriptionOfferDaoFactory create(
      SubscriptionOffersDaoModule module, Provider<AppDatabase> dbProvider) {
    return new SubscriptionOffersDaoModule_ProvideSubscriptionOfferDaoFactory(module, dbProvider);
  }

  public static SubscriptionOfferDao provideSubscriptionOfferDao(SubscriptionOffersDaoModule instance,
      AppDatabase db) {
    SubscriptionOfferDao dao = instance.provideSubscriptionOfferDao(db);
    // A null DAO from the module makes checkNotNullFromProvides throw here, instead of failing
    // later wherever the DAO is used.
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
