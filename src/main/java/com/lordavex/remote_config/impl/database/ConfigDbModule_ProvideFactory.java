/*
 * Turns a ConfigDatabase into the ConfigsRowTextsCashDao through ConfigDbModule.provide. get()
 * reads the database provider and calls the static provide, which turns a null from the module
 * into an exception rather than a null DAO. TestConfigCashManager_Factory takes this DAO type
 * through its daoProvider, so this step sits between the config database and the test-config
 * cache.
 */
package com.lordavex.remote_config.impl.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import com.lordavex.remote_config.impl.ConfigsRowTextsCashDao;

/**
 * Calls ConfigDbModule.provide on every get(); the graph scopes it where one instance is wanted.
 */
public final class ConfigDbModule_ProvideFactory implements Factory<ConfigsRowTextsCashDao> {
  private final ConfigDbModule module;

  private final Provider<ConfigDatabase> configDatabaseProvider;

  public ConfigDbModule_ProvideFactory(ConfigDbModule module, Provider<ConfigDatabase> configDatabaseProvider) {
    this.module = module;
    this.configDatabaseProvider = configDatabaseProvider;
  }

  @Override
  public ConfigsRowTextsCashDao get() {
    return provide(module, configDatabaseProvider.get());
  }

  public static ConfigDbModule_ProvideFactory create(ConfigDbModule module, Provider<ConfigDatabase> configDatabaseProvider) {
    return new ConfigDbModule_ProvideFactory(module, configDatabaseProvider);
  }

  public static ConfigsRowTextsCashDao provide(ConfigDbModule instance, ConfigDatabase configDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provide(configDatabase));
  }
}
