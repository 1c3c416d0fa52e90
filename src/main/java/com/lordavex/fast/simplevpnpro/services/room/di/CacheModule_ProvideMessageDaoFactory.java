/*
 * A Dagger factory that gets the MessageDao from CacheModule, passing the AppDatabase taken from
 * the injected provider. The static provideMessageDao does the work, and get() only supplies it
 * with the module and a database.
 */
package com.lordavex.fast.simplevpnpro.services.room.di;

import com.lordavex.fast.simplevpnpro.services.room.AppDatabase;
import com.lordavex.fast.simplevpnpro.services.support.MessageDao;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class CacheModule_ProvideMessageDaoFactory implements Factory<MessageDao> {
  private final CacheModule module;

  private final Provider<AppDatabase> dbProvider;

  public CacheModule_ProvideMessageDaoFactory(CacheModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  public static CacheModule_ProvideMessageDaoFactory create(CacheModule module,
      Provider<AppDatabase> dbProvider) {
    return new CacheModule_ProvideMessageDaoFactory(module, dbProvider);
  }

  public static MessageDao provideMessageDao(CacheModule instance, AppDatabase db) {
    MessageDao dao = instance.provideMessageDao(db);
    // Throws if the module method returned null, so callers never receive a null DAO.
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }

  @Override
  public MessageDao get() {
    // The database provider is asked on every get(). Whether this yields one shared database
    // depends on how AppDatabase is bound.
    return provideMessageDao(module, dbProvider.get());
  }
}
