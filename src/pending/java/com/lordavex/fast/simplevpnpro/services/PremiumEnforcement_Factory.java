package com.lordavex.fast.simplevpnpro.services;

import app.config.ConfigStore;

import com.lordavex.fast.simplevpnpro.core.paywallsconfig.PaywallsConfigRepository;
import com.lordavex.logger.api.LogService;
import com.lordavex.premium_status.PremiumStatusRepository;

import hh.a_2;

import qk.c0_2;
import qk.y_2;

import uf.c;

/**
 * Each get() makes a new PremiumEnforcement from seven providers, queried left to right. A type
 * mismatch throws ClassCastException at that cast, and the remaining providers are skipped.
 */
public final class PremiumEnforcement_Factory implements c {
  private final a_2 configRepoProvider;

  private final a_2 settingsRepoProvider;

  private final a_2 premiumStatusRepositoryProvider;

  private final a_2 supervisorScopeProvider;

  private final a_2 ioDispatcherProvider;

  private final a_2 defaultDispatcherProvider;

  private final a_2 logServiceProvider;

  public PremiumEnforcement_Factory(a_2 configRepoProvider,
      a_2 settingsRepoProvider,
      a_2 premiumStatusRepositoryProvider,
      a_2 supervisorScopeProvider,
      a_2 ioDispatcherProvider,
      a_2 defaultDispatcherProvider,
      a_2 logServiceProvider) {
    this.configRepoProvider = configRepoProvider;
    this.settingsRepoProvider = settingsRepoProvider;
    this.premiumStatusRepositoryProvider = premiumStatusRepositoryProvider;
    this.supervisorScopeProvider = supervisorScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.logServiceProvider = logServiceProvider;
  }

  @Override
  public PremiumEnforcement get() {
    return newInstance((PaywallsConfigRepository) configRepoProvider.get(), (ConfigStore) settingsRepoProvider.get(), (PremiumStatusRepository) premiumStatusRepositoryProvider.get(), (c0_2) supervisorScopeProvider.get(), (y_2) ioDispatcherProvider.get(), (y_2) defaultDispatcherProvider.get(), (LogService) logServiceProvider.get());
  }

  public static PremiumEnforcement_Factory create(
      a_2 configRepoProvider,
      a_2 settingsRepoProvider,
      a_2 premiumStatusRepositoryProvider,
      a_2 supervisorScopeProvider,
      a_2 ioDispatcherProvider,
      a_2 defaultDispatcherProvider,
      a_2 logServiceProvider) {
    return new PremiumEnforcement_Factory(configRepoProvider, settingsRepoProvider, premiumStatusRepositoryProvider, supervisorScopeProvider, ioDispatcherProvider, defaultDispatcherProvider, logServiceProvider);
  }

  /**
   * ioDispatcher and defaultDispatcher are both y_2, so only position keeps them apart: io first,
   * then default. Swapping them compiles and gives each role the other's dispatcher. The scope
   * from supervisorScopeProvider is the only c0_2.
   */
  public static PremiumEnforcement newInstance(PaywallsConfigRepository configRepo,
      ConfigStore settingsRepo, PremiumStatusRepository premiumStatusRepository,
      c0_2 supervisorScope, y_2 ioDispatcher,
      y_2 defaultDispatcher, LogService logService) {
    return new PremiumEnforcement(configRepo, settingsRepo, premiumStatusRepository, supervisorScope, ioDispatcher, defaultDispatcher, logService);
  }
}
