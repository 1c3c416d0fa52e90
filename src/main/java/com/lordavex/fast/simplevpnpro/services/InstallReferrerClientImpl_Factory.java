/*
 * Builds an InstallReferrerClientImpl from a ConfigStore, a log service, an Android Context, a
 * coroutine scope and a dispatcher. The five providers are stored at construction, and get() calls
 * each one once, then passes the cast values through newInstance to the constructor. Every get()
 * therefore makes a new client.
 */
package com.lordavex.fast.simplevpnpro.services;

import android.content.Context;

import app.config.ConfigStore;

import com.lordavex.logger.api.LogService;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class InstallReferrerClientImpl_Factory implements Factory {
  private final Provider settingRepositoryProvider;

  private final Provider logServiceProvider;

  /**
   * The field is named for an application context, but the cast in get() accepts any Context.
   */
  private final Provider appContextProvider;

  private final Provider coroutineScopeProvider;

  private final Provider ioDispatcherProvider;

  /**
   * The parameter order matches the field order and the argument order of newInstance.
   */
  public InstallReferrerClientImpl_Factory(Provider settingRepositoryProvider,
      Provider logServiceProvider, Provider appContextProvider,
      Provider coroutineScopeProvider,
      Provider ioDispatcherProvider) {
    this.settingRepositoryProvider = settingRepositoryProvider;
    this.logServiceProvider = logServiceProvider;
    this.appContextProvider = appContextProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public InstallReferrerClientImpl get() {
    // Casts happen left to right as the arguments are evaluated. A wrong type from an earlier
    // provider throws ClassCastException and stops the later providers from being called.
    return newInstance((ConfigStore) settingRepositoryProvider.get(), (LogService) logServiceProvider.get(), (Context) appContextProvider.get(), (CoroutineScope) coroutineScopeProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  public static InstallReferrerClientImpl_Factory create(
      Provider settingRepositoryProvider, Provider logServiceProvider,
      Provider appContextProvider, Provider coroutineScopeProvider,
      Provider ioDispatcherProvider) {
    return new InstallReferrerClientImpl_Factory(settingRepositoryProvider, logServiceProvider, appContextProvider, coroutineScopeProvider, ioDispatcherProvider);
  }

  /**
   * Parameter order is config store, log service, context, scope, io dispatcher. The only CoroutineDispatcher is
   * the io dispatcher, and the ConfigStore arrives through settingRepositoryProvider.
   */
  public static InstallReferrerClientImpl newInstance(ConfigStore settingRepository,
      LogService logService, Context appContext, CoroutineScope coroutineScope,
      CoroutineDispatcher ioDispatcher) {
    return new InstallReferrerClientImpl(settingRepository, logService, appContext, coroutineScope, ioDispatcher);
  }
}
