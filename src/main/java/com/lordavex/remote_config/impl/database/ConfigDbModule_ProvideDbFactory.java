/*
 * Supplies ConfigDatabase. get() fetches a Context from its provider and passes it, with the
 * module, to the static provideDb. That method throws when ConfigDbModule.provideDb returns null.
 * The database is the input that ConfigDbModule_ProvideFactory turns into the
 * ConfigsRowTextsCashDao.
 */
package com.lordavex.remote_config.impl.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import android.content.Context;

/**
 * Calls ConfigDbModule.provideDb on every get(); the graph scopes it where one instance is wanted.
 */
public final class ConfigDbModule_ProvideDbFactory implements Factory<ConfigDatabase> {
  private final ConfigDbModule module;

  private final Provider<Context> contextProvider;

  public ConfigDbModule_ProvideDbFactory(ConfigDbModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConfigDatabase get() {
    // A Context is requested on every call, and the module sees whatever that provider returns.
    return provideDb(module, contextProvider.get());
  }

  public static ConfigDbModule_ProvideDbFactory create(ConfigDbModule module, Provider<Context> contextProvider) {
    return new ConfigDbModule_ProvideDbFactory(module, contextProvider);
  }

  public static ConfigDatabase provideDb(ConfigDbModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDb(context));
  }
}
