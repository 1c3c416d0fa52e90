/*
 * A Dagger factory that gets the SupportNotificationDao from CacheModule, passing the AppDatabase
 * taken from the injected provider. The static provideSupportNotificationDao does the work, and
 * get() only supplies it with the module and a database.
 */
package com.lordavex.fast.simplevpnpro.services.room.di;

import com.lordavex.fast.simplevpnpro.services.room.AppDatabase;
import com.lordavex.fast.simplevpnpro.services.support.push.SupportNotificationDao;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class CacheModule_ProvideSupportNotificationDaoFactory implements Factory<SupportNotificationDao> {
  private final CacheModule module;

  private final Provider<AppDatabase> dbProvider;

  public CacheModule_ProvideSupportNotificationDaoFactory(CacheModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  public static CacheModule_ProvideSupportNotificationDaoFactory create(CacheModule module,
      Provider<AppDatabase> dbProvider) {
    return new CacheModule_ProvideSupportNotificationDaoFactory(module, dbProvider);
  }

  public static SupportNotificationDao provideSupportNotificationDao(CacheModule instance,
      AppDatabase db) {
    SupportNotificationDao dao = instance.provideSupportNotificationDao(db);
    // Throws if the module method returned null, so callers never receive a null DAO, whichever
    // path built it.
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }

  @Override
  public SupportNotificationDao get() {
    // The database provider is asked on every get(). Whether this yields one shared database
    // depends on how AppDatabase is bound.
    return provideSupportNotificationDao(module, dbProvider.get());
  }
}
