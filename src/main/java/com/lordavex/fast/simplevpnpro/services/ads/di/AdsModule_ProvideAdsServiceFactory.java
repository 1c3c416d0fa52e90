/*
 * Supplies AdsService instances to the dependency graph by calling AdsModule.provideAdsService
 * with one Provider per dependency. The get method resolves only four of them, the Context,
 * CompletableJob, AdEnableRepository and VpnMetricsCollector, right away. It passes the other nine
 * on as unresolved Providers, so those objects are created only when the module or the service
 * calls get on them. The static create builds the factory. The static provideAdsService runs the
 * module method and rejects a null result.
 */
package com.lordavex.fast.simplevpnpro.services.ads.di;

import android.content.Context;

import com.lordavex.fast.simplevpnpro.services.ads.AdEnableRepository;
import com.lordavex.fast.simplevpnpro.services.ads.AdsService;
import com.lordavex.fast.simplevpnpro.services.metrics.VpnMetricsCollector;

import javax.inject.Provider;

import kotlinx.coroutines.CompletableJob;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

/**
 * Keeps no instance between calls, so every get runs the module method again.
 */
public final class AdsModule_ProvideAdsServiceFactory implements Factory<AdsService> {
  private final AdsModule module;

  private final Provider<Context> contextProvider;

  /**
   * This and the next eight Providers are raw types, so nothing here checks what they yield. The
   * module method receives them as Providers, not as resolved values.
   */
  private final Provider logServiceProvider;

  private final Provider coroutineScopeProvider;

  private final Provider supervisorScopeProvider;

  private final Provider adsDisableControllerProvider;

  private final Provider ioDispatcherProvider;

  private final Provider mainDispatcherProvider;

  private final Provider defaultDispatcherProvider;

  private final Provider adsConfigRepositoryProvider;

  private final Provider interstitialManagerProvider;

  /**
   * Resolved on every get, so each AdsService receives whatever job this Provider yields at that
   * moment.
   */
  private final Provider<CompletableJob> completedJobProvider;

  private final Provider<AdEnableRepository> adEnableRepositoryProvider;

  private final Provider<VpnMetricsCollector> vpnMetricsCollectorProvider;

  public AdsModule_ProvideAdsServiceFactory(AdsModule module,
      Provider<Context> contextProvider, Provider logServiceProvider,
      Provider coroutineScopeProvider,
      Provider supervisorScopeProvider,
      Provider adsDisableControllerProvider,
      Provider ioDispatcherProvider,
      Provider mainDispatcherProvider,
      Provider defaultDispatcherProvider,
      Provider adsConfigRepositoryProvider,
      Provider interstitialManagerProvider,
      Provider<CompletableJob> completedJobProvider,
      Provider<AdEnableRepository> adEnableRepositoryProvider,
      Provider<VpnMetricsCollector> vpnMetricsCollectorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.logServiceProvider = logServiceProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.supervisorScopeProvider = supervisorScopeProvider;
    this.adsDisableControllerProvider = adsDisableControllerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.adsConfigRepositoryProvider = adsConfigRepositoryProvider;
    this.interstitialManagerProvider = interstitialManagerProvider;
    this.completedJobProvider = completedJobProvider;
    this.adEnableRepositoryProvider = adEnableRepositoryProvider;
    this.vpnMetricsCollectorProvider = vpnMetricsCollectorProvider;
  }

  @Override
  public AdsService get() {
    // Context, job, ad-enable repository and metrics collector are fetched here, in that order.
    // The rest are handed over as Providers, which lets the service defer or repeat their lookup.
    return provideAdsService(module, contextProvider.get(), logServiceProvider, coroutineScopeProvider, supervisorScopeProvider, adsDisableControllerProvider, ioDispatcherProvider, mainDispatcherProvider, defaultDispatcherProvider, adsConfigRepositoryProvider, interstitialManagerProvider, completedJobProvider.get(), adEnableRepositoryProvider.get(), vpnMetricsCollectorProvider.get());
  }

  public static AdsModule_ProvideAdsServiceFactory create(AdsModule module,
      Provider<Context> contextProvider, Provider logServiceProvider,
      Provider coroutineScopeProvider,
      Provider supervisorScopeProvider,
      Provider adsDisableControllerProvider,
      Provider ioDispatcherProvider,
      Provider mainDispatcherProvider,
      Provider defaultDispatcherProvider,
      Provider adsConfigRepositoryProvider,
      Provider interstitialManagerProvider,
      Provider<CompletableJob> completedJobProvider,
      Provider<AdEnableRepository> adEnableRepositoryProvider,
      Provider<VpnMetricsCollector> vpnMetricsCollectorProvider) {
    // Only stores the Providers and calls none of them, so building the factory constructs no
    // dependency.
    return new AdsModule_ProvideAdsServiceFactory(module, contextProvider, logServiceProvider, coroutineScopeProvider, supervisorScopeProvider, adsDisableControllerProvider, ioDispatcherProvider, mainDispatcherProvider, defaultDispatcherProvider, adsConfigRepositoryProvider, interstitialManagerProvider, completedJobProvider, adEnableRepositoryProvider, vpnMetricsCollectorProvider);
  }

  public static AdsService provideAdsService(AdsModule instance, Context context,
      Provider logService, Provider coroutineScope,
      Provider supervisorScope,
      Provider adsDisableController,
      Provider ioDispatcher,
      Provider mainDispatcher,
      Provider defaultDispatcher,
      Provider adsConfigRepository,
      Provider interstitialManager, CompletableJob completedJob,
      AdEnableRepository adEnableRepository, VpnMetricsCollector vpnMetricsCollector) {
    // The argument order must match the module method's signature. Swapping two raw Providers
    // would still compile, because neither is type-checked.
    AdsService service = instance.provideAdsService(context, logService, coroutineScope, supervisorScope, adsDisableController, ioDispatcher, mainDispatcher, defaultDispatcher, adsConfigRepository, interstitialManager, completedJob, adEnableRepository, vpnMetricsCollector);
    // Throws NullPointerException if the module returned null, so callers never receive a null
    // AdsService.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
