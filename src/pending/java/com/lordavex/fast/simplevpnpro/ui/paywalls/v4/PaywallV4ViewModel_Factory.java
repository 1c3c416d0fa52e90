package com.lordavex.fast.simplevpnpro.ui.paywalls.v4;

import android.content.Context;

import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy;
import com.lordavex.fast.simplevpnpro.services.PaywallStateManager;
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver;
import com.lordavex.fast.simplevpnpro.services.metrics.PaywallMetricsCollector;
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager;
import com.lordavex.logger.api.LogService;

import qk.y_2;

/**
 * Each get() fetches all nine sources and calls newInstance with them. Construction only stores
 * the sources.
 */
public final class PaywallV4ViewModel_Factory implements uf.c {
  private final hh.a_2 purchaseManagerProvider;

  private final hh.a_2 logServiceProvider;

  private final hh.a_2 defaultDispatcherProvider;

  private final hh.a_2 mainDispatcherProvider;

  private final hh.a_2 helperShowPrivacyProvider;

  private final hh.a_2 metricsCollectorProvider;

  private final hh.a_2 appContextProvider;

  private final hh.a_2 userFlowProvider;

  private final hh.a_2 paywallStateManagerProvider;

  /**
   * Here both dispatchers come before helperShowPrivacy, and appContext, userFlow and
   * paywallStateManager come last. This order differs from the v3 factory, so arguments cannot be
   * copied across unchanged.
   */
  public PaywallV4ViewModel_Factory(hh.a_2 purchaseManagerProvider,
      hh.a_2 logServiceProvider,
      hh.a_2 defaultDispatcherProvider,
      hh.a_2 mainDispatcherProvider,
      hh.a_2 helperShowPrivacyProvider,
      hh.a_2 metricsCollectorProvider,
      hh.a_2 appContextProvider, hh.a_2 userFlowProvider,
      hh.a_2 paywallStateManagerProvider) {
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.logServiceProvider = logServiceProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.helperShowPrivacyProvider = helperShowPrivacyProvider;
    this.metricsCollectorProvider = metricsCollectorProvider;
    this.appContextProvider = appContextProvider;
    this.userFlowProvider = userFlowProvider;
    this.paywallStateManagerProvider = paywallStateManagerProvider;
  }

  @Override
  public PaywallV4ViewModel get() {
    // The casts must line up with newInstance's parameter order. Default and main dispatcher are
    // both y_2, so a swap would compile unnoticed. A wrongly typed source throws
    // ClassCastException at this point.
    return newInstance((PurchaseManager) purchaseManagerProvider.get(), (LogService) logServiceProvider.get(), (y_2) defaultDispatcherProvider.get(), (y_2) mainDispatcherProvider.get(), (HelperShowPrivacy) helperShowPrivacyProvider.get(), (PaywallMetricsCollector) metricsCollectorProvider.get(), (Context) appContextProvider.get(), (UserFlowSaver) userFlowProvider.get(), (PaywallStateManager) paywallStateManagerProvider.get());
  }

  public static PaywallV4ViewModel_Factory create(
      hh.a_2 purchaseManagerProvider,
      hh.a_2 logServiceProvider,
      hh.a_2 defaultDispatcherProvider,
      hh.a_2 mainDispatcherProvider,
      hh.a_2 helperShowPrivacyProvider,
      hh.a_2 metricsCollectorProvider,
      hh.a_2 appContextProvider, hh.a_2 userFlowProvider,
      hh.a_2 paywallStateManagerProvider) {
    return new PaywallV4ViewModel_Factory(purchaseManagerProvider, logServiceProvider, defaultDispatcherProvider, mainDispatcherProvider, helperShowPrivacyProvider, metricsCollectorProvider, appContextProvider, userFlowProvider, paywallStateManagerProvider);
  }

  /**
   * appContext is taken as a plain Context with no narrower type checked.
   */
  public static PaywallV4ViewModel newInstance(PurchaseManager purchaseManager,
      LogService logService, y_2 defaultDispatcher,
      y_2 mainDispatcher, HelperShowPrivacy helperShowPrivacy,
      PaywallMetricsCollector metricsCollector, Context appContext, UserFlowSaver userFlow,
      PaywallStateManager paywallStateManager) {
    return new PaywallV4ViewModel(purchaseManager, logService, defaultDispatcher, mainDispatcher, helperShowPrivacy, metricsCollector, appContext, userFlow, paywallStateManager);
  }
}
