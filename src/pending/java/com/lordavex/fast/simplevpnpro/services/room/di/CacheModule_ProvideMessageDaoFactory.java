package com.lordavex.fast.simplevpnpro.services.room.di;

import com.lordavex.fast.simplevpnpro.services.room.AppDatabase;
import com.lordavex.fast.simplevpnpro.services.support.MessageDao;

import provider.Provider2;

import factory.Factory;

import preconditions.Preconditions2;

/**
 * Each get() asks dbProvider for the database again and does not keep the dao.
 */
public final class CacheModule_ProvideMessageDaoFactory implements Factory<MessageDao> {
  private final CacheModule module;

  private final Provider2<AppDatabase> dbProvider;

  public CacheModule_ProvideMessageDaoFactory(CacheModule module,
      Provider2<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  public static CacheModule_ProvideMessageDaoFactory create(CacheModule module,
      Provider2<AppDatabase> dbProvider) {
    return new CacheModule_ProvideMessageDaoFactory(module, dbProvider);
  }

  public static MessageDao provideMessageDao(CacheModule instance, AppDatabase db) {
    MessageDao dao = instance.provideMessageDao(db);
    // The module's result is checked before leaving here, whichever entry point was used.
    Preconditions2.checkNotNull(dao);
    return dao;
  }

  @Override
  public MessageDao get() {
    return provideMessageDao(module, dbProvider.get());
  }
}
