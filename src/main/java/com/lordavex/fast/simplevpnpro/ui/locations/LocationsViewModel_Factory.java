/*
 * Builds LocationsViewModel instances from seven providers, one for each constructor argument. The
 * constructor and create both only store the providers; get pulls one value from every provider
 * and passes them to newInstance, which calls the view model constructor. Each get therefore
 * produces a new view model, while whether its dependencies are shared objects is decided by the
 * providers themselves.
 */
package com.lordavex.fast.simplevpnpro.ui.locations;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.lordavex.fast.simplevpnpro.repositories.LocationRepository;
import com.lordavex.fast.simplevpnpro.services.PremiumEnforcement;
import com.lordavex.fast.simplevpnpro.services.ads.AdsService;
import com.lordavex.fast.simplevpnpro.services.currentlocation.LocationRestrictionsManager;
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface;
import com.lordavex.fast.simplevpnpro.ui.paywalls.PaywallTypeManager;
import com.lordavex.premium_status.PremiumStatusRepository;

public final class LocationsViewModel_Factory implements Factory<LocationsViewModel> {
  /**
   * One provider per constructor argument of LocationsViewModel, kept in the same order as that
   * constructor's parameters.
   */
  private final Provider<LocationRepository> locationRepoProvider;

  private final Provider<LocationRestrictionsManager> locationRestrictionsManagerProvider;

  private final Provider<PremiumEnforcement> premiumEnforcementProvider;

  private final Provider<AdsService> adsServiceProvider;

  private final Provider<VPNServiceInterface> vpnServiceProvider;

  private final Provider<PaywallTypeManager> paywallTypeManagerProvider;

  private final Provider<PremiumStatusRepository> premiumStatusRepoProvider;

  public LocationsViewModel_Factory(Provider<LocationRepository> locationRepoProvider,
      Provider<LocationRestrictionsManager> locationRestrictionsManagerProvider,
      Provider<PremiumEnforcement> premiumEnforcementProvider,
      Provider<AdsService> adsServiceProvider,
      Provider<VPNServiceInterface> vpnServiceProvider,
      Provider<PaywallTypeManager> paywallTypeManagerProvider,
      Provider<PremiumStatusRepository> premiumStatusRepoProvider) {
    this.locationRepoProvider = locationRepoProvider;
    this.locationRestrictionsManagerProvider = locationRestrictionsManagerProvider;
    this.premiumEnforcementProvider = premiumEnforcementProvider;
    this.adsServiceProvider = adsServiceProvider;
    this.vpnServiceProvider = vpnServiceProvider;
    this.paywallTypeManagerProvider = paywallTypeManagerProvider;
    this.premiumStatusRepoProvider = premiumStatusRepoProvider;
  }

  /**
   * Calls the seven providers left to right in the order of newInstance's parameters, so an
   * exception from one stops the later ones from being called and no view model is made.
   */
  @Override
  public LocationsViewModel get() {
    return newInstance(
        locationRepoProvider.get(), locationRestrictionsManagerProvider.get(), premiumEnforcementProvider.get(), adsServiceProvider.get(), vpnServiceProvider.get(), paywallTypeManagerProvider.get(), premiumStatusRepoProvider.get());
  }

  /**
   * Has the same effect as the constructor; it lets callers obtain the factory through a static
   * method.
   */
  public static LocationsViewModel_Factory create(
      Provider<LocationRepository> locationRepoProvider,
      Provider<LocationRestrictionsManager> locationRestrictionsManagerProvider,
      Provider<PremiumEnforcement> premiumEnforcementProvider,
      Provider<AdsService> adsServiceProvider,
      Provider<VPNServiceInterface> vpnServiceProvider,
      Provider<PaywallTypeManager> paywallTypeManagerProvider,
      Provider<PremiumStatusRepository> premiumStatusRepoProvider) {
    return new LocationsViewModel_Factory(
        locationRepoProvider,
        locationRestrictionsManagerProvider,
        premiumEnforcementProvider,
        adsServiceProvider,
        vpnServiceProvider,
        paywallTypeManagerProvider,
        premiumStatusRepoProvider);
  }

  /**
   * Passes the arguments positionally to the LocationsViewModel constructor; the seven types are
   * all different, so a wrong order here would fail to compile rather than mix up dependencies.
   */
  public static LocationsViewModel newInstance(LocationRepository locationRepo,
      LocationRestrictionsManager locationRestrictionsManager,
      PremiumEnforcement premiumEnforcement,
      AdsService adsService,
      VPNServiceInterface vpnService,
      PaywallTypeManager paywallTypeManager,
      PremiumStatusRepository premiumStatusRepo) {
    return new LocationsViewModel(locationRepo, locationRestrictionsManager, premiumEnforcement, adsService, vpnService, paywallTypeManager, premiumStatusRepo);
  }
}
