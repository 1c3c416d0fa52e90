/*
 * Provides a SubscriptionDao from an AppDatabase: get() pulls the database from its provider, and
 * the static helper calls CacheModule.provideSubscriptionDao and checks the result. The helper can
 * be called directly when a database instance is already at hand.
 */
package com.lordavex.fast.simplevpnpro.di;

import dagger.internal.Preconditions;

import com.lordavex.fast.simplevpnpro.dao.SubscriptionDao;
import com.lordavex.fast.simplevpnpro.services.AppDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CacheModule_ProvideSubscriptionDaoFactory implements Factory<SubscriptionDao> {
  private final CacheModule module;

  private final Provider<AppDatabase> dbProvider;

  public CacheModule_ProvideSubscriptionDaoFactory(CacheModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public SubscriptionDao get() {
    return provideSubscriptionDao(module, dbProvider.get());
  }

  public static CacheModule_ProvideSubscriptionDaoFactory create(CacheModule module,
      Provider<AppDatabase> dbProvider) {
    return new CacheModule_ProvideSubscriptionDaoFactory(module, dbProvider);
  }

  public static SubscriptionDao provideSubscriptionDao(CacheModule instance, AppDatabase db) {
    SubscriptionDao dao = instance.provideSubscriptionDao(db);
    // A null DAO throws NullPointerException here rather than reaching any consumer.
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
