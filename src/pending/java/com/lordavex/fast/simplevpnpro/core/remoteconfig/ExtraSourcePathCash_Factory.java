/*
 * Produces ExtraSourcePathCash objects from four providers: an ExtraSourcePathDao, an
 * AppCoroutineScope, an AppDispatcher for IO and a LogService. The providers are kept as given and
 * read only when get() runs, so every get() call returns a new ExtraSourcePathCash. newInstance
 * builds one from dependencies already in hand, and create just wraps the constructor.
 */
package com.lordavex.fast.simplevpnpro.core.remoteconfig;

import com.lordavex.fast.simplevpnpro.core.logger.LogService;

import coroutine.AppCoroutineScope;
import coroutine.AppDispatcher;

import di.InstanceProvider;

public final class ExtraSourcePathCash_Factory implements InstanceProvider {
  private final InstanceProvider daoProvider;

  private final InstanceProvider scopeProvider;

  private final InstanceProvider ioDispatcherProvider;

  private final InstanceProvider logServiceProvider;

  public ExtraSourcePathCash_Factory(InstanceProvider daoProvider,
      InstanceProvider scopeProvider, InstanceProvider ioDispatcherProvider,
      InstanceProvider logServiceProvider) {
    this.daoProvider = daoProvider;
    this.scopeProvider = scopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.logServiceProvider = logServiceProvider;
  }

  @Override
  public ExtraSourcePathCash get() {
    // Each provider value is cast on every get() call; a mismatched binding throws
    // ClassCastException here rather than earlier.
    return newInstance((ExtraSourcePathDao) daoProvider.get(), (AppCoroutineScope) scopeProvider.get(), (AppDispatcher) ioDispatcherProvider.get(), (LogService) logServiceProvider.get());
  }

  public static ExtraSourcePathCash_Factory create(InstanceProvider daoProvider,
      InstanceProvider scopeProvider, InstanceProvider ioDispatcherProvider,
      InstanceProvider logServiceProvider) {
    return new ExtraSourcePathCash_Factory(daoProvider, scopeProvider, ioDispatcherProvider, logServiceProvider);
  }

  public static ExtraSourcePathCash newInstance(ExtraSourcePathDao dao, AppCoroutineScope scope,
      AppDispatcher ioDispatcher, LogService logService) {
    return new ExtraSourcePathCash(dao, scope, ioDispatcher, logService);
  }
}
