/*
 * Assembles a PremiumEnforcement from a paywalls config repository, a ConfigStore, a premium
 * status repository, a coroutine scope, two coroutine dispatchers and a log service. get()
 * resolves all seven providers in field order and forwards the cast values through newInstance to
 * the constructor, so each get() builds a new PremiumEnforcement. The object built here has the
 * type PaywallStateManager_Factory receives through premiumEnforcementProvider.
 */
package com.lordavex.fast.simplevpnpro.services;

import app.config.ConfigStore;

import com.lordavex.fast.simplevpnpro.core.paywallsconfig.PaywallsConfigRepository;
import com.lordavex.logger.api.LogService;
import com.lordavex.premium_status.PremiumStatusRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class PremiumEnforcement_Factory implements Factory {
  private final Provider configRepoProvider;

  /**
   * Despite its name, this field supplies a ConfigStore, the same type AlwaysNotifyService and
   * InstallReferrerClientImpl receive.
   */
  private final Provider settingsRepoProvider;

  private final Provider premiumStatusRepositoryProvider;

  /**
   * The name marks this as the supervisor scope, but the cast in get() only checks that the value
   * is a CoroutineScope.
   */
  private final Provider supervisorScopeProvider;

  /**
   * ioDispatcherProvider and defaultDispatcherProvider both yield a CoroutineDispatcher. Keeping
   * each field bound to the right provider is the only thing that keeps the two roles apart.
   */
  private final Provider ioDispatcherProvider;

  private final Provider defaultDispatcherProvider;

  private final Provider logServiceProvider;

  /**
   * The constructor stores all seven providers without calling any of them.
   */
  public PremiumEnforcement_Factory(Provider configRepoProvider,
      Provider settingsRepoProvider,
      Provider premiumStatusRepositoryProvider,
      Provider supervisorScopeProvider,
      Provider ioDispatcherProvider,
      Provider defaultDispatcherProvider,
      Provider logServiceProvider) {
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
    // Arguments five and six are the io dispatcher and then the default dispatcher. Both casts
    // pass whichever dispatcher comes back, so a mix-up between the providers never raises an
    // exception.
    return newInstance((PaywallsConfigRepository) configRepoProvider.get(), (ConfigStore) settingsRepoProvider.get(), (PremiumStatusRepository) premiumStatusRepositoryProvider.get(), (CoroutineScope) supervisorScopeProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get(), (CoroutineDispatcher) defaultDispatcherProvider.get(), (LogService) logServiceProvider.get());
  }

  public static PremiumEnforcement_Factory create(
      Provider configRepoProvider,
      Provider settingsRepoProvider,
      Provider premiumStatusRepositoryProvider,
      Provider supervisorScopeProvider,
      Provider ioDispatcherProvider,
      Provider defaultDispatcherProvider,
      Provider logServiceProvider) {
    return new PremiumEnforcement_Factory(configRepoProvider, settingsRepoProvider, premiumStatusRepositoryProvider, supervisorScopeProvider, ioDispatcherProvider, defaultDispatcherProvider, logServiceProvider);
  }

  /**
   * ioDispatcher and defaultDispatcher are both CoroutineDispatcher, so only position keeps them apart: io first,
   * then default. Swapping them compiles and gives each role the other's dispatcher. The scope
   * from supervisorScopeProvider is the only CoroutineScope.
   */
  public static PremiumEnforcement newInstance(PaywallsConfigRepository configRepo,
      ConfigStore settingsRepo, PremiumStatusRepository premiumStatusRepository,
      CoroutineScope supervisorScope, CoroutineDispatcher ioDispatcher,
      CoroutineDispatcher defaultDispatcher, LogService logService) {
    return new PremiumEnforcement(configRepo, settingsRepo, premiumStatusRepository, supervisorScope, ioDispatcher, defaultDispatcher, logService);
  }
}
