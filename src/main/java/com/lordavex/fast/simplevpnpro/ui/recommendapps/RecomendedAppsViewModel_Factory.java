/*
 * Builds RecomendedAppsViewModel objects from five dependencies: an application Context, a
 * PremiumStatusRepository, a VPNServiceInterface, a CoroutineDispatcher and a PaywallTypeManager.
 * The factory holds one provider per dependency. get fetches a value from each and forwards them
 * to newInstance, which calls the constructor in the same order, and create is a static shortcut
 * to the constructor.
 */
package com.lordavex.fast.simplevpnpro.ui.recommendapps;

import android.content.Context;

import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface;
import com.lordavex.fast.simplevpnpro.ui.paywalls.PaywallTypeManager;
import com.lordavex.premium_status.PremiumStatusRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class RecomendedAppsViewModel_Factory implements Factory<RecomendedAppsViewModel> {
  /**
   * Named appContextProvider, but its type is plain Context, so nothing here limits which kind of
   * context is supplied.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<PremiumStatusRepository> premiumRepoProvider;

  private final Provider<VPNServiceInterface> vpnServiceInterfaceProvider;

  /**
   * This is the only dispatcher, so the view model gets no separate I/O or main dispatcher from
   * this factory.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<PaywallTypeManager> paywallTypeManagerProvider;

  public RecomendedAppsViewModel_Factory(Provider<Context> appContextProvider,
      Provider<PremiumStatusRepository> premiumRepoProvider,
      Provider<VPNServiceInterface> vpnServiceInterfaceProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<PaywallTypeManager> paywallTypeManagerProvider) {
    this.appContextProvider = appContextProvider;
    this.premiumRepoProvider = premiumRepoProvider;
    this.vpnServiceInterfaceProvider = vpnServiceInterfaceProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.paywallTypeManagerProvider = paywallTypeManagerProvider;
  }

  @Override
  public RecomendedAppsViewModel get() {
    // The five get calls run in field order on every request, so each new view model receives
    // whatever those providers return at that moment.
    return newInstance(appContextProvider.get(), premiumRepoProvider.get(), vpnServiceInterfaceProvider.get(), defaultDispatcherProvider.get(), paywallTypeManagerProvider.get());
  }

  public static RecomendedAppsViewModel_Factory create(
      Provider<Context> appContextProvider,
      Provider<PremiumStatusRepository> premiumRepoProvider,
      Provider<VPNServiceInterface> vpnServiceInterfaceProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<PaywallTypeManager> paywallTypeManagerProvider) {
    return new RecomendedAppsViewModel_Factory(appContextProvider, premiumRepoProvider,vpnServiceInterfaceProvider,defaultDispatcherProvider,paywallTypeManagerProvider);
  }

  /**
   * newInstance lets a caller build the view model from concrete values without any provider.
   */
  public static RecomendedAppsViewModel newInstance(Context appContext, PremiumStatusRepository premiumRepo, VPNServiceInterface vpnServiceInterface, CoroutineDispatcher defaultDispatcher, PaywallTypeManager paywallTypeManager) {
    return new RecomendedAppsViewModel(appContext,premiumRepo, vpnServiceInterface, defaultDispatcher, paywallTypeManager);
  }
}
