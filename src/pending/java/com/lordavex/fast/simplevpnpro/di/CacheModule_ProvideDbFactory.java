/*
 * Builds the AppDatabase from a Context: get() pulls the Context from its provider and hands it to
 * CacheModule.provideDb, then rejects a null result. The DAO factories in this package each take a
 * Provider<AppDatabase> as their input.
 */
package com.lordavex.fast.simplevpnpro.di;

import dagger.internal.Preconditions;

import android.content.Context;

import com.lordavex.fast.simplevpnpro.services.AppDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CacheModule_ProvideDbFactory implements Factory<AppDatabase> {
  private final CacheModule module;

  private final Provider<Context> contextProvider;

  public CacheModule_ProvideDbFactory(CacheModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    // This class holds no database of its own, so every get() calls provideDb again.
    return provideDb(module, contextProvider.get());
  }

  public static CacheModule_ProvideDbFactory create(CacheModule module,
      Provider<Context> contextProvider) {
    return new CacheModule_ProvideDbFactory(module, contextProvider);
  }

  public static AppDatabase provideDb(CacheModule instance, Context context) {
    AppDatabase database = instance.provideDb(context);
    // A NullPointerException here means the module returned no database.
    Preconditions.checkNotNullFromProvides(database);
    return database;
  }
}
