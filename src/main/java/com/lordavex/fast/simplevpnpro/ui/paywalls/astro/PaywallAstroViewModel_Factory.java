/*
 * Creates PaywallAstroViewModel objects from seven providers: the purchase manager, a log service,
 * two dispatchers, the privacy helper, a paywall metrics collector and the user flow saver. The
 * constructor stores the providers, get() resolves all of them on each call, and newInstance
 * passes the values to the view model constructor in a fixed order. The metrics collector here is
 * PaywallMetricsCollector from the services package, a different type from
 * PaywallRequestMetricsCollector used by PaywallTypeManager.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.astro;

import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy;
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver;
import com.lordavex.fast.simplevpnpro.services.metrics.PaywallMetricsCollector;
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager;
import com.lordavex.logger.api.LogService;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class PaywallAstroViewModel_Factory implements Factory<PaywallAstroViewModel> {
  private final Provider<PurchaseManager> purchaseManagerProvider;

  private final Provider<LogService> logServiceProvider;

  /**
   * This field and mainDispatcherProvider share the CoroutineDispatcher type. Only their order in
   * the constructor and newInstance keeps the default and main dispatchers apart, and the compiler
   * cannot catch a swap.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<HelperShowPrivacy> helperShowPrivacyProvider;

  private final Provider<PaywallMetricsCollector> metricsCollectorProvider;

  /**
   * Its value reaches the view model as the userFlow argument of newInstance.
   */
  private final Provider<UserFlowSaver> userFlowProvider;

  public PaywallAstroViewModel_Factory(Provider<PurchaseManager> purchaseManagerProvider,
      Provider<LogService> logServiceProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<HelperShowPrivacy> helperShowPrivacyProvider,
      Provider<PaywallMetricsCollector> metricsCollectorProvider,
      Provider<UserFlowSaver> userFlowProvider) {
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.logServiceProvider = logServiceProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.helperShowPrivacyProvider = helperShowPrivacyProvider;
    this.metricsCollectorProvider = metricsCollectorProvider;
    this.userFlowProvider = userFlowProvider;
  }

  @Override
  public PaywallAstroViewModel get() {
    // The seven values are resolved left to right and a new view model is built every time, so if
    // this factory is called repeatedly, a screen gets a separate instance on each call.
    return newInstance(purchaseManagerProvider.get(), logServiceProvider.get(), defaultDispatcherProvider.get(), mainDispatcherProvider.get(), helperShowPrivacyProvider.get(), metricsCollectorProvider.get(), userFlowProvider.get());
  }

  public static PaywallAstroViewModel_Factory create(
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<LogService> logServiceProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<HelperShowPrivacy> helperShowPrivacyProvider,
      Provider<PaywallMetricsCollector> metricsCollectorProvider,
      Provider<UserFlowSaver> userFlowProvider) {
    return new PaywallAstroViewModel_Factory(purchaseManagerProvider, logServiceProvider, defaultDispatcherProvider, mainDispatcherProvider, helperShowPrivacyProvider, metricsCollectorProvider, userFlowProvider);
  }

  public static PaywallAstroViewModel newInstance(PurchaseManager purchaseManager,
      LogService logService, CoroutineDispatcher defaultDispatcher,
      CoroutineDispatcher mainDispatcher, HelperShowPrivacy helperShowPrivacy,
      PaywallMetricsCollector metricsCollector, UserFlowSaver userFlow) {
    return new PaywallAstroViewModel(purchaseManager, logService, defaultDispatcher, mainDispatcher, helperShowPrivacy, metricsCollector, userFlow);
  }
}
