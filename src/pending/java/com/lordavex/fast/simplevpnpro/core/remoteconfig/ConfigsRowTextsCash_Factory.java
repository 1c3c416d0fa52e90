/*
 * Supplies ConfigsRowTextsCash objects built from a ConfigsRowTextsCashDao, an AppCoroutineScope,
 * an AppDispatcher for IO work and a LogService. The constructor only stores the four providers.
 * Each get() call reads all four, casts them and builds a new ConfigsRowTextsCash through
 * newInstance, which callers with real dependencies can also use directly.
 */
package com.lordavex.fast.simplevpnpro.core.remoteconfig;

import com.lordavex.fast.simplevpnpro.core.logger.LogService;

import coroutine.AppCoroutineScope;
import coroutine.AppDispatcher;

import di.InstanceProvider;

public final class ConfigsRowTextsCash_Factory implements InstanceProvider {
  private final InstanceProvider daoProvider;

  private final InstanceProvider scopeProvider;

  private final InstanceProvider ioDispatcherProvider;

  private final InstanceProvider logServiceProvider;

  public ConfigsRowTextsCash_Factory(InstanceProvider daoProvider,
      InstanceProvider scopeProvider, InstanceProvider ioDispatcherProvider,
      InstanceProvider logServiceProvider) {
    this.daoProvider = daoProvider;
    this.scopeProvider = scopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.logServiceProvider = logServiceProvider;
  }

  @Override
  public ConfigsRowTextsCash get() {
    // The casts run at call time, so a provider bound to the wrong type surfaces here as
    // ClassCastException, not at factory creation.
    return newInstance((ConfigsRowTextsCashDao) daoProvider.get(), (AppCoroutineScope) scopeProvider.get(), (AppDispatcher) ioDispatcherProvider.get(), (LogService) logServiceProvider.get());
  }

  public static ConfigsRowTextsCash_Factory create(InstanceProvider daoProvider,
      InstanceProvider scopeProvider, InstanceProvider ioDispatcherProvider,
      InstanceProvider logServiceProvider) {
    return new ConfigsRowTextsCash_Factory(daoProvider, scopeProvider, ioDispatcherProvider, logServiceProvider);
  }

  public static ConfigsRowTextsCash newInstance(ConfigsRowTextsCashDao dao,
      AppCoroutineScope scope, AppDispatcher ioDispatcher, LogService logService) {
    return new ConfigsRowTextsCash(dao, scope, ioDispatcher, logService);
  }
}
