/*
 * Builds LimitDialogService objects from five suppliers: an Android Context, a LogService, a
 * ConfigDatastoreRepository, a CoroutineScope and the dispatcher from mainDispatcherProvider.
 * create() wraps the constructor, which only stores the suppliers. get() resolves all five and
 * passes them to newInstance(), which calls the LimitDialogService constructor, so each get()
 * returns a new service.
 */
package com.lordavex.fast.simplevpnpro.services;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.lordavex.fast.simplevpnpro.core.logger.LogService;
import com.lordavex.fast.simplevpnpro.repositories.ConfigDatastoreRepository;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;

public final class LimitDialogService_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider logServiceProvider;

  private final Provider configRepositoryProvider;

  private final Provider coroutineScopeProvider;

  private final Provider mainDispatcherProvider;

  public LimitDialogService_Factory(Provider contextProvider,
      Provider logServiceProvider,
      Provider configRepositoryProvider,
      Provider coroutineScopeProvider,
      Provider mainDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.logServiceProvider = logServiceProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public LimitDialogService get() {
    // Suppliers are read in constructor-parameter order. Because each value is cast from a raw
    // Provider result, a supplier bound to the wrong type surfaces here as ClassCastException. A
    // supplier that throws stops the call before any service is built.
    return newInstance((Context) contextProvider.get(), (LogService) logServiceProvider.get(), (ConfigDatastoreRepository) configRepositoryProvider.get(), (CoroutineScope) coroutineScopeProvider.get(), (CoroutineDispatcher) mainDispatcherProvider.get());
  }

  public static LimitDialogService_Factory create(Provider contextProvider,
      Provider logServiceProvider,
      Provider configRepositoryProvider,
      Provider coroutineScopeProvider,
      Provider mainDispatcherProvider) {
    return new LimitDialogService_Factory(contextProvider, logServiceProvider, configRepositoryProvider, coroutineScopeProvider, mainDispatcherProvider);
  }

  public static LimitDialogService newInstance(Context context, LogService logService,
      ConfigDatastoreRepository configRepository, CoroutineScope coroutineScope,
      CoroutineDispatcher mainDispatcher) {
    return new LimitDialogService(context, logService, configRepository, coroutineScope, mainDispatcher);
  }
}
