/*
 * Builds a BlockVpnIfSubscriptionExpiredUseCase from four providers: a premium status repository,
 * an app config repository, a coroutine dispatcher and a log service. get() calls all four on
 * every request and passes the cast values to newInstance, which calls the constructor, so each
 * get() yields a new use case.
 */
package com.lordavex.fast.simplevpnpro.services;

import com.lordavex.fast.simplevpnpro.core.appconfig.AppConfigRepository;
import com.lordavex.logger.api.LogService;
import com.lordavex.premium_status.PremiumStatusRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class BlockVpnIfSubscriptionExpiredUseCase_Factory implements Factory {
  private final Provider premiumRepoProvider;

  private final Provider configRepoProvider;

  private final Provider dispatcherProvider;

  private final Provider logServiceProvider;

  public BlockVpnIfSubscriptionExpiredUseCase_Factory(
      Provider premiumRepoProvider,
      Provider configRepoProvider,
      Provider dispatcherProvider,
      Provider logServiceProvider) {
    this.premiumRepoProvider = premiumRepoProvider;
    this.configRepoProvider = configRepoProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.logServiceProvider = logServiceProvider;
  }

  @Override
  public BlockVpnIfSubscriptionExpiredUseCase get() {
    // Arguments are evaluated left to right. A provider returning the wrong type fails its cast
    // with ClassCastException, and the providers after it are not called.
    return newInstance((PremiumStatusRepository) premiumRepoProvider.get(), (AppConfigRepository) configRepoProvider.get(), (CoroutineDispatcher) dispatcherProvider.get(), (LogService) logServiceProvider.get());
  }

  public static BlockVpnIfSubscriptionExpiredUseCase_Factory create(
      Provider premiumRepoProvider,
      Provider configRepoProvider,
      Provider dispatcherProvider,
      Provider logServiceProvider) {
    return new BlockVpnIfSubscriptionExpiredUseCase_Factory(premiumRepoProvider, configRepoProvider, dispatcherProvider, logServiceProvider);
  }

  /**
   * The single CoroutineDispatcher is whatever dispatcherProvider supplies, and the parameter
   * order matches the constructor.
   */
  public static BlockVpnIfSubscriptionExpiredUseCase newInstance(
      PremiumStatusRepository premiumRepo, AppConfigRepository configRepo,
      CoroutineDispatcher dispatcher, LogService logService) {
    return new BlockVpnIfSubscriptionExpiredUseCase(premiumRepo, configRepo, dispatcher, logService);
  }
}
