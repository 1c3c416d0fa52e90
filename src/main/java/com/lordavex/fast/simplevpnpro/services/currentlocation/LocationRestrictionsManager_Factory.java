/*
 * Supplies LocationRestrictionsManager instances to Dagger from nine providers: app config,
 * VConfig, ads, a ConfigStore, premium status, premium enforcement, a coroutine scope, a coroutine
 * dispatcher and a LogService. Callers either build the factory with create() and call get(),
 * which reads every provider once per call, or skip providers and pass ready values to
 * newInstance(). Both paths end in the same nine-argument constructor, so the argument order must
 * match it.
 */
package com.lordavex.fast.simplevpnpro.services.currentlocation;

import com.lordavex.fast.simplevpnpro.core.appconfig.AppConfigRepository;
import com.lordavex.fast.simplevpnpro.services.PremiumEnforcement;
import com.lordavex.fast.simplevpnpro.services.ads.AdsService;
import com.lordavex.fast.simplevpnpro.services.vpn.vconfig.VConfigRepository;
import com.lordavex.logger.api.LogService;
import com.lordavex.premium_status.PremiumStatusRepository;

import app.config.ConfigStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class LocationRestrictionsManager_Factory implements Factory<LocationRestrictionsManager> {
  private final Provider<AppConfigRepository> appConfigRepoProvider;

  private final Provider<VConfigRepository> vConfigRepoProvider;

  private final Provider<AdsService> adsServiceProvider;

  /**
   * Although the field is named for settings, its type is ConfigStore. It fills the fourth
   * constructor slot, after the ads service.
   */
  private final Provider<ConfigStore> settingsRepoProvider;

  private final Provider<PremiumStatusRepository> premiumRepoProvider;

  private final Provider<PremiumEnforcement> premiumEnforcementProvider;

  /**
   * The scope and the dispatcher come from separate providers, and nothing in this factory ties
   * them together.
   */
  private final Provider<CoroutineScope> supervisorScopeProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<LogService> logServiceProvider;

  /**
   * Only stores the providers. Nothing is fetched until get(), so no provider runs while the
   * factory is built.
   */
  public LocationRestrictionsManager_Factory(Provider<AppConfigRepository> appConfigRepoProvider,
      Provider<VConfigRepository> vConfigRepoProvider,
      Provider<AdsService> adsServiceProvider,
      Provider<ConfigStore> settingsRepoProvider,
      Provider<PremiumStatusRepository> premiumRepoProvider,
      Provider<PremiumEnforcement> premiumEnforcementProvider,
      Provider<CoroutineScope> supervisorScopeProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<LogService> logServiceProvider) {
    this.appConfigRepoProvider = appConfigRepoProvider;
    this.vConfigRepoProvider = vConfigRepoProvider;
    this.adsServiceProvider = adsServiceProvider;
    this.settingsRepoProvider = settingsRepoProvider;
    this.premiumRepoProvider = premiumRepoProvider;
    this.premiumEnforcementProvider = premiumEnforcementProvider;
    this.supervisorScopeProvider = supervisorScopeProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.logServiceProvider = logServiceProvider;
  }

  /**
   * Each call resolves all nine providers left to right in parameter order and builds a fresh
   * manager. An exception from any provider stops the call before the constructor runs.
   */
  @Override
  public LocationRestrictionsManager get() {
    return newInstance(appConfigRepoProvider.get(), vConfigRepoProvider.get(), adsServiceProvider.get(), settingsRepoProvider.get(), premiumRepoProvider.get(), premiumEnforcementProvider.get(), supervisorScopeProvider.get(), defaultDispatcherProvider.get(), logServiceProvider.get());
  }

  /**
   * A static entry point equal to the constructor, so callers can wire the factory without naming
   * the constructor.
   */
  public static LocationRestrictionsManager_Factory create(
      Provider<AppConfigRepository> appConfigRepoProvider,
      Provider<VConfigRepository> vConfigRepoProvider,
      Provider<AdsService> adsServiceProvider, Provider<ConfigStore> settingsRepoProvider,
      Provider<PremiumStatusRepository> premiumRepoProvider,
      Provider<PremiumEnforcement> premiumEnforcementProvider,
      Provider<CoroutineScope> supervisorScopeProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<LogService> logServiceProvider) {
    return new LocationRestrictionsManager_Factory(appConfigRepoProvider, vConfigRepoProvider, adsServiceProvider, settingsRepoProvider, premiumRepoProvider, premiumEnforcementProvider, supervisorScopeProvider, defaultDispatcherProvider, logServiceProvider);
  }

  /**
   * Takes values that are already resolved, so a manager can be built without providers. The nine
   * parameters go straight through in the order the constructor declares.
   */
  public static LocationRestrictionsManager newInstance(AppConfigRepository appConfigRepo,
      VConfigRepository vConfigRepo, AdsService adsService, ConfigStore settingsRepo,
      PremiumStatusRepository premiumRepo, PremiumEnforcement premiumEnforcement,
      CoroutineScope supervisorScope, CoroutineDispatcher defaultDispatcher,
      LogService logService) {
    return new LocationRestrictionsManager(appConfigRepo, vConfigRepo, adsService, settingsRepo, premiumRepo, premiumEnforcement, supervisorScope, defaultDispatcher, logService);
  }
}
