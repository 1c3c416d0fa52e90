package com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.di;

import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.localsource.SubscriptionOfferDao;
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase;

import hh.a_2;

import uf.c;

import yf.b;

/**
 * The DAO comes from the module, using the database read from dbProvider each time get() runs, so
 * a new DAO is requested on every call.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SubscriptionOffersDaoModule_ProvideSubscriptionOfferDaoFactory implements c<SubscriptionOfferDao> {
  private final SubscriptionOffersDaoModule module;

  private final a_2<AppDatabase> dbProvider;

  public SubscriptionOffersDaoModule_ProvideSubscriptionOfferDaoFactory(
      SubscriptionOffersDaoModule module, a_2<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public SubscriptionOfferDao get() {
    return provideSubscriptionOfferDao(module, dbProvider.get());
  }

  public static SubscriptionOffersDaoModule_ProvideSubscriptionOfferDaoFactory create(
      SubscriptionOffersDaoModule module, a_2<AppDatabase> dbProvider) {
    return new SubscriptionOffersDaoModule_ProvideSubscriptionOfferDaoFactory(module, dbProvider);
  }

  // Static, so a caller that already has a module and database can obtain the DAO without building
  // a factory.
  public static SubscriptionOfferDao provideSubscriptionOfferDao(SubscriptionOffersDaoModule instance,
      AppDatabase db) {
    SubscriptionOfferDao dao = instance.provideSubscriptionOfferDao(db);
    b.h(dao);
    return dao;
  }
}
