package com.lordavex.fast.simplevpnpro.ui.paywalls.v3;

import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy;
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver;
import com.lordavex.fast.simplevpnpro.services.metrics.PaywallMetricsCollector;
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager;
import com.lordavex.logger.api.LogService;

import qk.y_2;

import uf.c;

/**
 * Builds GetPremiumViewModelV3 from seven stored sources. The constructor and create only keep the
 * sources; nothing is fetched until get().
 */
public final class GetPremiumViewModelV3_Factory implements c {
  private final hh.a_2 purchaseManagerProvider;

  private final hh.a_2 logServiceProvider;

  private final hh.a_2 helperShowPrivacyProvider;

  private final hh.a_2 defaultDispatcherProvider;

  private final hh.a_2 mainDispatcherProvider;

  private final hh.a_2 metricsCollectorProvider;

  private final hh.a_2 userFlowProvider;

  public GetPremiumViewModelV3_Factory(hh.a_2 purchaseManagerProvider,
      hh.a_2 logServiceProvider,
      hh.a_2 helperShowPrivacyProvider,
      hh.a_2 defaultDispatcherProvider,
      hh.a_2 mainDispatcherProvider,
      hh.a_2 metricsCollectorProvider,
      hh.a_2 userFlowProvider) {
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.logServiceProvider = logServiceProvider;
    this.helperShowPrivacyProvider = helperShowPrivacyProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.metricsCollectorProvider = metricsCollectorProvider;
    this.userFlowProvider = userFlowProvider;
  }

  @Override
  public GetPremiumViewModelV3 get() {
    // Values are passed positionally and must follow newInstance's order. The default and main
    // dispatchers share type y_2, so swapping them still compiles but hands the view model the
    // wrong dispatcher. A source yielding the wrong type fails here, at get(), not at create().
    return newInstance((PurchaseManager) purchaseManagerProvider.get(), (LogService) logServiceProvider.get(), (HelperShowPrivacy) helperShowPrivacyProvider.get(), (y_2) defaultDispatcherProvider.get(), (y_2) mainDispatcherProvider.get(), (PaywallMetricsCollector) metricsCollectorProvider.get(), (UserFlowSaver) userFlowProvider.get());
  }

  public static GetPremiumViewModelV3_Factory create(
      hh.a_2 purchaseManagerProvider,
      hh.a_2 logServiceProvider,
      hh.a_2 helperShowPrivacyProvider,
      hh.a_2 defaultDispatcherProvider,
      hh.a_2 mainDispatcherProvider,
      hh.a_2 metricsCollectorProvider,
      hh.a_2 userFlowProvider) {
    return new GetPremiumViewModelV3_Factory(purchaseManagerProvider, logServiceProvider, helperShowPrivacyProvider, defaultDispatcherProvider, mainDispatcherProvider, metricsCollectorProvider, userFlowProvider);
  }

  /**
   * Takes ready values and skips the stored sources entirely.
   */
  public static GetPremiumViewModelV3 newInstance(PurchaseManager purchaseManager,
      LogService logService, HelperShowPrivacy helperShowPrivacy,
      y_2 defaultDispatcher, y_2 mainDispatcher,
      PaywallMetricsCollector metricsCollector, UserFlowSaver userFlow) {
    return new GetPremiumViewModelV3(purchaseManager, logService, helperShowPrivacy, defaultDispatcher, mainDispatcher, metricsCollector, userFlow);
  }
}
