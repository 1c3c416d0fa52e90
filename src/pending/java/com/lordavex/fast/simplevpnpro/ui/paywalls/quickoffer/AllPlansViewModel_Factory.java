package com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer;

import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy;
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver;
import com.lordavex.fast.simplevpnpro.services.metrics.PaywallMetricsCollector;
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager;
import com.lordavex.logger.api.LogService;

import qk.y_2;

import uf.c;

/**
 * Builds an AllPlansViewModel from seven held sources; none of them is resolved until get() is
 * called.
 */
public final class AllPlansViewModel_Factory implements c {
  private final hh.a_2 purchaseManagerProvider;

  private final hh.a_2 logServiceProvider;

  private final hh.a_2 defaultDispatcherProvider;

  private final hh.a_2 mainDispatcherProvider;

  private final hh.a_2 metricsCollectorProvider;

  private final hh.a_2 userFlowProvider;

  private final hh.a_2 helperShowPrivacyProvider;

  public AllPlansViewModel_Factory(hh.a_2 purchaseManagerProvider,
      hh.a_2 logServiceProvider,
      hh.a_2 defaultDispatcherProvider,
      hh.a_2 mainDispatcherProvider,
      hh.a_2 metricsCollectorProvider,
      hh.a_2 userFlowProvider,
      hh.a_2 helperShowPrivacyProvider) {
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.logServiceProvider = logServiceProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.metricsCollectorProvider = metricsCollectorProvider;
    this.userFlowProvider = userFlowProvider;
    this.helperShowPrivacyProvider = helperShowPrivacyProvider;
  }

  @Override
  public AllPlansViewModel get() {
    // Every call resolves each source again and constructs a new view model. The two y_2 arguments
    // come from separate fields, default first and then main.
    return newInstance((PurchaseManager) purchaseManagerProvider.get(), (LogService) logServiceProvider.get(), (y_2) defaultDispatcherProvider.get(), (y_2) mainDispatcherProvider.get(), (PaywallMetricsCollector) metricsCollectorProvider.get(), (UserFlowSaver) userFlowProvider.get(), (HelperShowPrivacy) helperShowPrivacyProvider.get());
  }

  public static AllPlansViewModel_Factory create(
      hh.a_2 purchaseManagerProvider,
      hh.a_2 logServiceProvider,
      hh.a_2 defaultDispatcherProvider,
      hh.a_2 mainDispatcherProvider,
      hh.a_2 metricsCollectorProvider,
      hh.a_2 userFlowProvider,
      hh.a_2 helperShowPrivacyProvider) {
    return new AllPlansViewModel_Factory(purchaseManagerProvider, logServiceProvider, defaultDispatcherProvider, mainDispatcherProvider, metricsCollectorProvider, userFlowProvider, helperShowPrivacyProvider);
  }

  /**
   * Argument order must match AllPlansViewModel's constructor. The two y_2 parameters share a
   * type, so swapping defaultDispatcher and mainDispatcher would still compile.
   */
  public static AllPlansViewModel newInstance(PurchaseManager purchaseManager,
      LogService logService, y_2 defaultDispatcher,
      y_2 mainDispatcher, PaywallMetricsCollector metricsCollector,
      UserFlowSaver userFlowSaver, HelperShowPrivacy helperShowPrivacy) {
    return new AllPlansViewModel(purchaseManager, logService, defaultDispatcher, mainDispatcher, metricsCollector, userFlowSaver, helperShowPrivacy);
  }
}
