/*
 * Creates a PremiumSaverImp from a ConfigStore, a CoroutineDispatcher and a LogService, resolving
 * the three providers on each get() call and constructing a fresh instance through newInstance.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver;

import app.config.ConfigStore;

import com.lordavex.logger.api.LogService;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class PremiumSaverImp_Factory implements Factory {
  /**
   * Its value is cast to ConfigStore in get() and passed as the settingRepository argument.
   */
  private final Provider settingRepositoryProvider;

  private final Provider ioDispatcherProvider;

  private final Provider logServiceProvider;

  public PremiumSaverImp_Factory(Provider settingRepositoryProvider,
      Provider ioDispatcherProvider,
      Provider logServiceProvider) {
    this.settingRepositoryProvider = settingRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.logServiceProvider = logServiceProvider;
  }

  @Override
  public PremiumSaverImp get() {
    // Provider order must match the constructor's parameter order; because the fields are raw
    // Provider values, a mismatch compiles and fails only at these casts.
    return newInstance((ConfigStore) settingRepositoryProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get(), (LogService) logServiceProvider.get());
  }

  public static PremiumSaverImp_Factory create(Provider settingRepositoryProvider,
      Provider ioDispatcherProvider,
      Provider logServiceProvider) {
    return new PremiumSaverImp_Factory(settingRepositoryProvider, ioDispatcherProvider, logServiceProvider);
  }

  public static PremiumSaverImp newInstance(ConfigStore settingRepository,
      CoroutineDispatcher ioDispatcher, LogService logService) {
    return new PremiumSaverImp(settingRepository, ioDispatcher, logService);
  }
}
