package com.lordavex.fast.simplevpnpro.services.room.di;

import android.content.Context;

import com.lordavex.fast.simplevpnpro.services.room.AppDatabase;
import com.lordavex.fast.simplevpnpro.services.room.RoomMigrations;

import fb.FbClient;

import provider.Provider2;

import factory.Factory;

import preconditions.Preconditions2;

/**
 * This class keeps no database instance. Every get() pulls context, migrations and fb from their
 * providers and calls the module again.
 */
public final class RoomDataBaseModule_ProvideDbFactory implements Factory<AppDatabase> {
  private final RoomDataBaseModule module;

  private final Provider2<Context> contextProvider;

  private final Provider2<RoomMigrations> roomMigrationsProvider;

  private final Provider2<FbClient> fbProvider;

  public RoomDataBaseModule_ProvideDbFactory(RoomDataBaseModule module,
      Provider2<Context> contextProvider, Provider2<RoomMigrations> roomMigrationsProvider,
      Provider2<FbClient> fbProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.roomMigrationsProvider = roomMigrationsProvider;
    this.fbProvider = fbProvider;
  }

  public static RoomDataBaseModule_ProvideDbFactory create(RoomDataBaseModule module,
      Provider2<Context> contextProvider, Provider2<RoomMigrations> roomMigrationsProvider,
      Provider2<FbClient> fbProvider) {
    return new RoomDataBaseModule_ProvideDbFactory(module, contextProvider, roomMigrationsProvider, fbProvider);
  }

  public static AppDatabase provideDb(RoomDataBaseModule instance, Context context,
      RoomMigrations roomMigrations, FbClient fb) {
    AppDatabase database = instance.provideDb(context, roomMigrations, fb);
    // A null from the module is caught here, before it reaches any dao factory that depends on
    // AppDatabase.
    Preconditions2.checkNotNull(database);
    return database;
  }

  @Override
  public AppDatabase get() {
    // Java evaluates these arguments left to right, so the providers are queried in the order
    // context, migrations, then fb.
    return provideDb(module, contextProvider.get(), roomMigrationsProvider.get(), fbProvider.get());
  }
}
