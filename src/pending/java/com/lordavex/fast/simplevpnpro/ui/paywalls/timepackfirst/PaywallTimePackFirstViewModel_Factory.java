package com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst;

import android.content.Context;

import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy;
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver;
import com.lordavex.fast.simplevpnpro.services.metrics.PaywallMetricsCollector;
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager;
import com.lordavex.logger.api.LogService;
import com.lordavex.premium_status.PremiumStatusRepository;

import qk.y_2;

import uf.c;

/**
 * Each get() builds a new PaywallTimePackFirstViewModel and keeps no instance.
 */
public final class PaywallTimePackFirstViewModel_Factory implements c {
  private final hh.a_2 purchaseManagerProvider;

  private final hh.a_2 logServiceProvider;

  private final hh.a_2 defaultDispatcherProvider;

  private final hh.a_2 mainDispatcherProvider;

  private final hh.a_2 helperShowPrivacyProvider;

  private final hh.a_2 metricsCollectorProvider;

  private final hh.a_2 appContextProvider;

  private final hh.a_2 userFlowProvider;

  private final hh.a_2 premiumRepoProvider;

  /**
   * Providers are only stored here and none is called, so building the factory has no side
   * effects.
   */
  public PaywallTimePackFirstViewModel_Factory(hh.a_2 purchaseManagerProvider,
      hh.a_2 logServiceProvider,
      hh.a_2 defaultDispatcherProvider,
      hh.a_2 mainDispatcherProvider,
      hh.a_2 helperShowPrivacyProvider,
      hh.a_2 metricsCollectorProvider,
      hh.a_2 appContextProvider, hh.a_2 userFlowProvider,
      hh.a_2 premiumRepoProvider) {
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.logServiceProvider = logServiceProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.helperShowPrivacyProvider = helperShowPrivacyProvider;
    this.metricsCollectorProvider = metricsCollectorProvider;
    this.appContextProvider = appContextProvider;
    this.userFlowProvider = userFlowProvider;
    this.premiumRepoProvider = premiumRepoProvider;
  }

  @Override
  public PaywallTimePackFirstViewModel get() {
    // Both dispatchers are cast to the same type y_2, so swapping the default and main providers
    // still compiles. Their order must match newInstance and the view model constructor.
    return newInstance((PurchaseManager) purchaseManagerProvider.get(), (LogService) logServiceProvider.get(), (y_2) defaultDispatcherProvider.get(), (y_2) mainDispatcherProvider.get(), (HelperShowPrivacy) helperShowPrivacyProvider.get(), (PaywallMetricsCollector) metricsCollectorProvider.get(), (Context) appContextProvider.get(), (UserFlowSaver) userFlowProvider.get(), (PremiumStatusRepository) premiumRepoProvider.get());
  }

  /**
   * Static route to the constructor. The providers stay unused until get().
   */
  public static PaywallTimePackFirstViewModel_Factory create(
      hh.a_2 purchaseManagerProvider,
      hh.a_2 logServiceProvider,
      hh.a_2 defaultDispatcherProvider,
      hh.a_2 mainDispatcherProvider,
      hh.a_2 helperShowPrivacyProvider,
      hh.a_2 metricsCollectorProvider,
      hh.a_2 appContextProvider, hh.a_2 userFlowProvider,
      hh.a_2 premiumRepoProvider) {
    return new PaywallTimePackFirstViewModel_Factory(purchaseManagerProvider, logServiceProvider, defaultDispatcherProvider, mainDispatcherProvider, helperShowPrivacyProvider, metricsCollectorProvider, appContextProvider, userFlowProvider, premiumRepoProvider);
  }

  /**
   * Builds the view model from values already resolved, without any provider.
   */
  public static PaywallTimePackFirstViewModel newInstance(PurchaseManager purchaseManager,
      LogService logService, y_2 defaultDispatcher,
      y_2 mainDispatcher, HelperShowPrivacy helperShowPrivacy,
      PaywallMetricsCollector metricsCollector, Context appContext, UserFlowSaver userFlow,
      PremiumStatusRepository premiumRepo) {
    return new PaywallTimePackFirstViewModel(purchaseManager, logService, defaultDispatcher, mainDispatcher, helperShowPrivacy, metricsCollector, appContext, userFlow, premiumRepo);
  }
}
