/*
 * Builds AdsDisableController by pulling a coroutine scope, an IO dispatcher, a ConfigStore, a
 * premium-status repository, a logger and build info from their Providers. It passes them to the
 * constructor in that fixed order. The get method resolves every Provider on each call. The static
 * newInstance takes already-resolved values for direct construction.
 */
package com.lordavex.fast.simplevpnpro.services.adscontroller;

import app.config.ConfigStore;

import com.lordavex.common.app_sp_int.BuildInfo;
import com.lordavex.logger.api.LogService;
import com.lordavex.premium_status.PremiumStatusRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;

public final class AdsDisableController_Factory implements Factory<AdsDisableController> {
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Supplies a ConfigStore, which reaches the controller as its settingRepository argument.
   */
  private final Provider<ConfigStore> settingRepositoryProvider;

  private final Provider<PremiumStatusRepository> premiumRepoProvider;

  private final Provider<LogService> logServiceProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  public AdsDisableController_Factory(Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ConfigStore> settingRepositoryProvider,
      Provider<PremiumStatusRepository> premiumRepoProvider,
      Provider<LogService> logServiceProvider, Provider<BuildInfo> buildInfoProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.settingRepositoryProvider = settingRepositoryProvider;
    this.premiumRepoProvider = premiumRepoProvider;
    this.logServiceProvider = logServiceProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public AdsDisableController get() {
    // Each Provider is resolved anew on every call, and no instance is kept here. Whether two
    // calls share dependencies depends only on the Providers.
    return newInstance(coroutineScopeProvider.get(), ioDispatcherProvider.get(), settingRepositoryProvider.get(), premiumRepoProvider.get(), logServiceProvider.get(), buildInfoProvider.get());
  }

  public static AdsDisableController_Factory create(
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ConfigStore> settingRepositoryProvider,
      Provider<PremiumStatusRepository> premiumRepoProvider,
      Provider<LogService> logServiceProvider, Provider<BuildInfo> buildInfoProvider) {
    // Stores the six Providers without resolving any of them.
    return new AdsDisableController_Factory(coroutineScopeProvider, ioDispatcherProvider, settingRepositoryProvider, premiumRepoProvider, logServiceProvider, buildInfoProvider);
  }

  public static AdsDisableController newInstance(CoroutineScope coroutineScope,
      CoroutineDispatcher ioDispatcher, ConfigStore settingRepository,
      PremiumStatusRepository premiumRepo, LogService logService, BuildInfo buildInfo) {
    // Parameter order mirrors the constructor's, and swapping two arguments of the same type would
    // still compile.
    return new AdsDisableController(coroutineScope, ioDispatcher, settingRepository, premiumRepo, logService, buildInfo);
  }
}
