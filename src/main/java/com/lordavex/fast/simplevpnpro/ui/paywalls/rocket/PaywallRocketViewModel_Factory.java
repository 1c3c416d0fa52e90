/*
 * Builds PaywallRocketViewModel instances for Dagger from seven providers captured at
 * construction. get resolves every provider once per call and hands the results to newInstance,
 * the only place the view model constructor is called. A change to that constructor must be
 * mirrored in the fields, the constructor, create, get and newInstance, all in the same parameter
 * order. Both dispatcher providers have the type CoroutineDispatcher, so only their position tells
 * default from main.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.rocket;

import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy;
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver;
import com.lordavex.fast.simplevpnpro.services.metrics.PaywallMetricsCollector;
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager;
import com.lordavex.logger.api.LogService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PaywallRocketViewModel_Factory implements Factory<PaywallRocketViewModel> {
  private final Provider<PurchaseManager> purchaseManagerProvider;

  private final Provider<LogService> logServiceProvider;

  /**
   * Has the same type as mainDispatcherProvider, so swapping the two constructor arguments would
   * still compile and would hand the view model the wrong dispatcher for each role.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<HelperShowPrivacy> helperShowPrivacyProvider;

  private final Provider<PaywallMetricsCollector> metricsCollectorProvider;

  private final Provider<UserFlowSaver> userFlowProvider;

  public PaywallRocketViewModel_Factory(Provider<PurchaseManager> purchaseManagerProvider,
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

  /**
   * Each call builds a new view model and resolves all seven dependencies again; nothing is cached
   * here, so any reuse of the instance is up to the caller.
   */
  @Override
  public PaywallRocketViewModel get() {
    return newInstance(purchaseManagerProvider.get(), logServiceProvider.get(), defaultDispatcherProvider.get(), mainDispatcherProvider.get(), helperShowPrivacyProvider.get(), metricsCollectorProvider.get(), userFlowProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it returns the concrete factory type rather
   * than the Factory interface.
   */
  public static PaywallRocketViewModel_Factory create(
      Provider<PurchaseManager> purchaseManagerProvider, Provider<LogService> logServiceProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<HelperShowPrivacy> helperShowPrivacyProvider,
      Provider<PaywallMetricsCollector> metricsCollectorProvider,
      Provider<UserFlowSaver> userFlowProvider) {
    return new PaywallRocketViewModel_Factory(purchaseManagerProvider, logServiceProvider, defaultDispatcherProvider, mainDispatcherProvider, helperShowPrivacyProvider, metricsCollectorProvider, userFlowProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies build the view model without providers.
   * The argument order must match the PaywallRocketViewModel constructor exactly, because the two
   * dispatchers cannot be told apart by type.
   */
  public static PaywallRocketViewModel newInstance(PurchaseManager purchaseManager,
      LogService logService, CoroutineDispatcher defaultDispatcher,
      CoroutineDispatcher mainDispatcher, HelperShowPrivacy helperShowPrivacy,
      PaywallMetricsCollector metricsCollector, UserFlowSaver userFlow) {
    return new PaywallRocketViewModel(purchaseManager, logService, defaultDispatcher, mainDispatcher, helperShowPrivacy, metricsCollector, userFlow);
  }
}
