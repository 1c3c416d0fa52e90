/*
 * Supplies a MessageDao: each get() takes a database from the AppDatabase provider and passes it
 * through CacheModule.provideMessageDao. The static helper also serves callers that already hold a
 * database, and it applies the same non-null rule.
 */
package com.lordavex.fast.simplevpnpro.di;

import dagger.internal.Preconditions;

import com.lordavex.fast.simplevpnpro.dao.MessageDao;
import com.lordavex.fast.simplevpnpro.services.AppDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CacheModule_ProvideMessageDaoFactory implements Factory<MessageDao> {
  private final CacheModule module;

  private final Provider<AppDatabase> dbProvider;

  public CacheModule_ProvideMessageDaoFactory(CacheModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public MessageDao get() {
    // No instance is kept, so each call repeats both the provider lookup and the module call.
    return provideMessageDao(module, dbProvider.get());
  }

  public static CacheModule_ProvideMessageDaoFactory create(CacheModule module,
      Provider<AppDatabase> dbProvider) {
    return new CacheModule_ProvideMessageDaoFactory(module, dbProvider);
  }

  public static MessageDao provideMessageDao(CacheModule instance, AppDatabase db) {
    MessageDao dao = instance.provideMessageDao(db);
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
