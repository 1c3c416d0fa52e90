/*
 * A Dagger factory for AppDatabase. get() pulls a Context, a RoomMigrations and a
 * FirebaseCrashlytics from their providers and passes them to RoomDataBaseModule.provideDb. The
 * static provideDb can also be called directly with ready-made arguments. On both paths a null
 * database is rejected.
 */
package com.lordavex.fast.simplevpnpro.services.room.di;

import android.content.Context;

import com.lordavex.fast.simplevpnpro.services.room.AppDatabase;
import com.lordavex.fast.simplevpnpro.services.room.RoomMigrations;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class RoomDataBaseModule_ProvideDbFactory implements Factory<AppDatabase> {
  private final RoomDataBaseModule module;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the migrations object that is handed to the module when the database is built.
   */
  private final Provider<RoomMigrations> roomMigrationsProvider;

  /**
   * Supplies the FirebaseCrashlytics instance that the module receives along with the context and
   * migrations.
   */
  private final Provider<FirebaseCrashlytics> fbProvider;

  public RoomDataBaseModule_ProvideDbFactory(RoomDataBaseModule module,
      Provider<Context> contextProvider, Provider<RoomMigrations> roomMigrationsProvider,
      Provider<FirebaseCrashlytics> fbProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.roomMigrationsProvider = roomMigrationsProvider;
    this.fbProvider = fbProvider;
  }

  public static RoomDataBaseModule_ProvideDbFactory create(RoomDataBaseModule module,
      Provider<Context> contextProvider, Provider<RoomMigrations> roomMigrationsProvider,
      Provider<FirebaseCrashlytics> fbProvider) {
    return new RoomDataBaseModule_ProvideDbFactory(module, contextProvider, roomMigrationsProvider, fbProvider);
  }

  public static AppDatabase provideDb(RoomDataBaseModule instance, Context context,
      RoomMigrations roomMigrations, FirebaseCrashlytics fb) {
    AppDatabase database = instance.provideDb(context, roomMigrations, fb);
    // Throws if the module returned null, so no caller gets a null database.
    Preconditions.checkNotNullFromProvides(database);
    return database;
  }

  @Override
  public AppDatabase get() {
    // The three providers are resolved on each call, left to right in argument order, before the
    // module builds the database.
    return provideDb(module, contextProvider.get(), roomMigrationsProvider.get(), fbProvider.get());
  }
}
