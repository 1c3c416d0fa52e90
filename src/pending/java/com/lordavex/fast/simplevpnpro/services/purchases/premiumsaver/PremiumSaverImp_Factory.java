package com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver;

import app.config.ConfigStore;

import com.lordavex.logger.api.LogService;

import hh.a_2;

import qk.y_2;

import uf.c;

/**
 * Builds a new PremiumSaverImp on every get(), resolving all three providers each time.
 */
public final class PremiumSaverImp_Factory implements c {
  private final a_2 settingRepositoryProvider;

  private final a_2 ioDispatcherProvider;

  private final a_2 logServiceProvider;

  public PremiumSaverImp_Factory(a_2 settingRepositoryProvider,
      a_2 ioDispatcherProvider,
      a_2 logServiceProvider) {
    this.settingRepositoryProvider = settingRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.logServiceProvider = logServiceProvider;
  }

  @Override
  public PremiumSaverImp get() {
    // The provider named for a setting repository must yield a ConfigStore; any other type fails
    // here with ClassCastException.
    return newInstance((ConfigStore) settingRepositoryProvider.get(), (y_2) ioDispatcherProvider.get(), (LogService) logServiceProvider.get());
  }

  public static PremiumSaverImp_Factory create(a_2 settingRepositoryProvider,
      a_2 ioDispatcherProvider,
      a_2 logServiceProvider) {
    return new PremiumSaverImp_Factory(settingRepositoryProvider, ioDispatcherProvider, logServiceProvider);
  }

  public static PremiumSaverImp newInstance(ConfigStore settingRepository,
      y_2 ioDispatcher, LogService logService) {
    return new PremiumSaverImp(settingRepository, ioDispatcher, logService);
  }
}
