package com.lordavex.fast.simplevpnpro.services;

import com.lordavex.fast.simplevpnpro.core.appconfig.AppConfigRepository;
import com.lordavex.logger.api.LogService;
import com.lordavex.premium_status.PremiumStatusRepository;

import hh.a_2;

import qk.y_2;

import uf.c;

/**
 * Creates a new BlockVpnIfSubscriptionExpiredUseCase on every get(), pulling all four dependencies
 * fresh from their providers. It keeps no instance of its own.
 */
public final class BlockVpnIfSubscriptionExpiredUseCase_Factory implements c {
  private final a_2 premiumRepoProvider;

  private final a_2 configRepoProvider;

  private final a_2 dispatcherProvider;

  private final a_2 logServiceProvider;

  public BlockVpnIfSubscriptionExpiredUseCase_Factory(
      a_2 premiumRepoProvider,
      a_2 configRepoProvider,
      a_2 dispatcherProvider,
      a_2 logServiceProvider) {
    this.premiumRepoProvider = premiumRepoProvider;
    this.configRepoProvider = configRepoProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.logServiceProvider = logServiceProvider;
  }

  @Override
  public BlockVpnIfSubscriptionExpiredUseCase get() {
    return newInstance((PremiumStatusRepository) premiumRepoProvider.get(), (AppConfigRepository) configRepoProvider.get(), (y_2) dispatcherProvider.get(), (LogService) logServiceProvider.get());
  }

  public static BlockVpnIfSubscriptionExpiredUseCase_Factory create(
      a_2 premiumRepoProvider,
      a_2 configRepoProvider,
      a_2 dispatcherProvider,
      a_2 logServiceProvider) {
    return new BlockVpnIfSubscriptionExpiredUseCase_Factory(premiumRepoProvider, configRepoProvider, dispatcherProvider, logServiceProvider);
  }

  /**
   * Argument order must match the use case constructor: premium repository, config repository,
   * dispatcher, log service. The two repositories have different types, so swapping them fails to
   * compile.
   */
  public static BlockVpnIfSubscriptionExpiredUseCase newInstance(
      PremiumStatusRepository premiumRepo, AppConfigRepository configRepo,
      y_2 dispatcher, LogService logService) {
    return new BlockVpnIfSubscriptionExpiredUseCase(premiumRepo, configRepo, dispatcher, logService);
  }
}
