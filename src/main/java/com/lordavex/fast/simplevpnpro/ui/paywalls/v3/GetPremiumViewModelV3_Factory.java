/*
 * Builds GetPremiumViewModelV3 instances for Dagger from seven providers: purchase manager, log
 * service, privacy helper, two coroutine dispatchers, paywall metrics collector and user flow
 * saver. The constructor and create only store the providers, so no dependency is fetched until
 * get() runs. Each get() pulls one value from every provider and passes them through newInstance
 * to the view model constructor. A new view model results from every call, while whether the
 * dependencies are shared depends on how each provider is bound.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.v3;

import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy;
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver;
import com.lordavex.fast.simplevpnpro.services.metrics.PaywallMetricsCollector;
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager;
import com.lordavex.logger.api.LogService;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class GetPremiumViewModelV3_Factory implements Factory {
  /**
   * Each provider field is raw-typed, so its value is checked only by the cast in get().
   */
  private final javax.inject.Provider purchaseManagerProvider;

  private final javax.inject.Provider logServiceProvider;

  private final javax.inject.Provider helperShowPrivacyProvider;

  /**
   * This supplies the value passed as defaultDispatcher. It is kept apart from
   * mainDispatcherProvider even though both yield a CoroutineDispatcher.
   */
  private final javax.inject.Provider defaultDispatcherProvider;

  private final javax.inject.Provider mainDispatcherProvider;

  private final javax.inject.Provider metricsCollectorProvider;

  private final javax.inject.Provider userFlowProvider;

  public GetPremiumViewModelV3_Factory(javax.inject.Provider purchaseManagerProvider,
      javax.inject.Provider logServiceProvider,
      javax.inject.Provider helperShowPrivacyProvider,
      javax.inject.Provider defaultDispatcherProvider,
      javax.inject.Provider mainDispatcherProvider,
      javax.inject.Provider metricsCollectorProvider,
      javax.inject.Provider userFlowProvider) {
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
    // dispatchers share type CoroutineDispatcher, so swapping them still compiles but hands the view model the
    // wrong dispatcher. A source yielding the wrong type fails here, at get(), not at create().
    return newInstance((PurchaseManager) purchaseManagerProvider.get(), (LogService) logServiceProvider.get(), (HelperShowPrivacy) helperShowPrivacyProvider.get(), (CoroutineDispatcher) defaultDispatcherProvider.get(), (CoroutineDispatcher) mainDispatcherProvider.get(), (PaywallMetricsCollector) metricsCollectorProvider.get(), (UserFlowSaver) userFlowProvider.get());
  }

  /**
   * This static entry point takes the same argument order as the constructor, and the two
   * dispatcher providers are again told apart only by position.
   */
  public static GetPremiumViewModelV3_Factory create(
      javax.inject.Provider purchaseManagerProvider,
      javax.inject.Provider logServiceProvider,
      javax.inject.Provider helperShowPrivacyProvider,
      javax.inject.Provider defaultDispatcherProvider,
      javax.inject.Provider mainDispatcherProvider,
      javax.inject.Provider metricsCollectorProvider,
      javax.inject.Provider userFlowProvider) {
    return new GetPremiumViewModelV3_Factory(purchaseManagerProvider, logServiceProvider, helperShowPrivacyProvider, defaultDispatcherProvider, mainDispatcherProvider, metricsCollectorProvider, userFlowProvider);
  }

  /**
   * Builds the view model from ready values with no provider lookups. get() delegates here, so
   * this is the only place in this class that calls the view model constructor.
   */
  public static GetPremiumViewModelV3 newInstance(PurchaseManager purchaseManager,
      LogService logService, HelperShowPrivacy helperShowPrivacy,
      CoroutineDispatcher defaultDispatcher, CoroutineDispatcher mainDispatcher,
      PaywallMetricsCollector metricsCollector, UserFlowSaver userFlow) {
    return new GetPremiumViewModelV3(purchaseManager, logService, helperShowPrivacy, defaultDispatcher, mainDispatcher, metricsCollector, userFlow);
  }
}
