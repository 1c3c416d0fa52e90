/*
 * Constructs ConnectInfoViewModel objects from nine dependencies covering ads, the VPN service,
 * location data and restrictions, logging, premium status, an IO coroutine dispatcher, location
 * icons and VPN metrics. The public constructor and create only store one provider per dependency.
 * get() reads all nine and passes them to newInstance, which calls the view model's constructor.
 * Callers that already hold the dependencies can call newInstance directly without any providers.
 */
package com.lordavex.fast.simplevpnpro.ui.connectinfo;

import com.lordavex.fast.simplevpnpro.repositories.LocationIconsLocalSource;
import com.lordavex.fast.simplevpnpro.repositories.LocationRepository;
import com.lordavex.fast.simplevpnpro.services.ads.AdsService;
import com.lordavex.fast.simplevpnpro.services.currentlocation.LocationRestrictionsManager;
import com.lordavex.fast.simplevpnpro.services.metrics.VpnMetricsCollector;
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface;
import com.lordavex.logger.api.LogService;
import com.lordavex.premium_status.PremiumStatusRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ConnectInfoViewModel_Factory implements Factory<ConnectInfoViewModel> {
  private final Provider<AdsService> adsServiceProvider;

  private final Provider<VPNServiceInterface> vpnServiceProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * Supplies a LocationRestrictionsManager, which reaches the view model as its fourth constructor
   * argument.
   */
  private final Provider<LocationRestrictionsManager> currentLocationRepoProvider;

  private final Provider<LogService> logServiceProvider;

  private final Provider<PremiumStatusRepository> premiumRepoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<LocationIconsLocalSource> locationIconsLocalSourceProvider;

  private final Provider<VpnMetricsCollector> vpnMetricsCollectorProvider;

  /**
   * The nine providers are stored as given with no null checks. A null provider fails only later,
   * with a NullPointerException when get() calls it.
   */
  public ConnectInfoViewModel_Factory(Provider<AdsService> adsServiceProvider,
      Provider<VPNServiceInterface> vpnServiceProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LocationRestrictionsManager> currentLocationRepoProvider,
      Provider<LogService> logServiceProvider,
      Provider<PremiumStatusRepository> premiumRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<LocationIconsLocalSource> locationIconsLocalSourceProvider,
      Provider<VpnMetricsCollector> vpnMetricsCollectorProvider) {
    this.adsServiceProvider = adsServiceProvider;
    this.vpnServiceProvider = vpnServiceProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.currentLocationRepoProvider = currentLocationRepoProvider;
    this.logServiceProvider = logServiceProvider;
    this.premiumRepoProvider = premiumRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.locationIconsLocalSourceProvider = locationIconsLocalSourceProvider;
    this.vpnMetricsCollectorProvider = vpnMetricsCollectorProvider;
  }

  @Override
  public ConnectInfoViewModel get() {
    // All nine providers are read in constructor-argument order every time get() runs, so each
    // call builds a separate view model. If any provider throws, no view model is built and the
    // exception reaches the caller.
    return newInstance(adsServiceProvider.get(), vpnServiceProvider.get(), locationRepositoryProvider.get(), currentLocationRepoProvider.get(), logServiceProvider.get(), premiumRepoProvider.get(), ioDispatcherProvider.get(), locationIconsLocalSourceProvider.get(), vpnMetricsCollectorProvider.get());
  }

  public static ConnectInfoViewModel_Factory create(Provider<AdsService> adsServiceProvider,
      Provider<VPNServiceInterface> vpnServiceProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LocationRestrictionsManager> currentLocationRepoProvider,
      Provider<LogService> logServiceProvider,
      Provider<PremiumStatusRepository> premiumRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<LocationIconsLocalSource> locationIconsLocalSourceProvider,
      Provider<VpnMetricsCollector> vpnMetricsCollectorProvider) {
    return new ConnectInfoViewModel_Factory(adsServiceProvider, vpnServiceProvider, locationRepositoryProvider, currentLocationRepoProvider, logServiceProvider, premiumRepoProvider, ioDispatcherProvider, locationIconsLocalSourceProvider, vpnMetricsCollectorProvider);
  }

  /**
   * Nothing is checked or transformed here. Each argument goes to the ConnectInfoViewModel
   * constructor in the same position it holds in this parameter list.
   */
  public static ConnectInfoViewModel newInstance(AdsService adsService,
      VPNServiceInterface vpnService, LocationRepository locationRepository,
      LocationRestrictionsManager currentLocationRepo, LogService logService,
      PremiumStatusRepository premiumRepo, CoroutineDispatcher ioDispatcher,
      LocationIconsLocalSource locationIconsLocalSource, VpnMetricsCollector vpnMetricsCollector) {
    return new ConnectInfoViewModel(adsService, vpnService, locationRepository, currentLocationRepo, logService, premiumRepo, ioDispatcher, locationIconsLocalSource, vpnMetricsCollector);
  }
}
