package com.lordavex.fast.simplevpnpro.services;

import M8.a_2;

import android.content.Context;

import com.lordavex.fast.simplevpnpro.core.logger.LogService;
import com.lordavex.fast.simplevpnpro.repositories.ConfigDatastoreRepository;

import pa.A_2;
import pa.w_2;

/**
 * Each get() creates a new LimitDialogService, calling the five suppliers in the order the fields
 * are declared.
 */
public final class LimitDialogService_Factory implements a_2 {
  private final a_2 contextProvider;

  private final a_2 logServiceProvider;

  private final a_2 configRepositoryProvider;

  private final a_2 coroutineScopeProvider;

  private final a_2 mainDispatcherProvider;

  public LimitDialogService_Factory(a_2 contextProvider,
      a_2 logServiceProvider,
      a_2 configRepositoryProvider,
      a_2 coroutineScopeProvider,
      a_2 mainDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.logServiceProvider = logServiceProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public LimitDialogService get() {
    // The dispatcher passed in comes from mainDispatcherProvider. A supplier of the wrong type is
    // caught only at run time, as ClassCastException, not at compile time.
    return newInstance((Context) contextProvider.get(), (LogService) logServiceProvider.get(), (ConfigDatastoreRepository) configRepositoryProvider.get(), (A_2) coroutineScopeProvider.get(), (w_2) mainDispatcherProvider.get());
  }

  public static LimitDialogService_Factory create(a_2 contextProvider,
      a_2 logServiceProvider,
      a_2 configRepositoryProvider,
      a_2 coroutineScopeProvider,
      a_2 mainDispatcherProvider) {
    return new LimitDialogService_Factory(contextProvider, logServiceProvider, configRepositoryProvider, coroutineScopeProvider, mainDispatcherProvider);
  }

  /**
   * Builds directly without the suppliers. The argument order mirrors the LimitDialogService
   * constructor, so reordering either one breaks the wiring.
   */
  public static LimitDialogService newInstance(Context context, LogService logService,
      ConfigDatastoreRepository configRepository, A_2 coroutineScope,
      w_2 mainDispatcher) {
    return new LimitDialogService(context, logService, configRepository, coroutineScope, mainDispatcher);
  }
}
