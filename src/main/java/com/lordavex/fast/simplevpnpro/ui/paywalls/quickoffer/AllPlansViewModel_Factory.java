/*
 * Builds AllPlansViewModel instances for Dagger from seven javax.inject.Provider sources, one for
 * each constructor argument. The constructor or create() only stores the sources. get() resolves
 * them, casts each raw result to its parameter type and hands them to the static newInstance(),
 * which does the actual construction and can be called directly by code that already holds the
 * dependencies. The final provider fields are the only state.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer;

import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy;
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver;
import com.lordavex.fast.simplevpnpro.services.metrics.PaywallMetricsCollector;
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager;
import com.lordavex.logger.api.LogService;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class AllPlansViewModel_Factory implements Factory {
  /**
   * The providers are held as raw types, so the casts in get() are unchecked; a source that yields
   * the wrong type fails with ClassCastException only when get() runs, not when the factory is
   * built.
   */
  private final javax.inject.Provider purchaseManagerProvider;

  private final javax.inject.Provider logServiceProvider;

  private final javax.inject.Provider defaultDispatcherProvider;

  private final javax.inject.Provider mainDispatcherProvider;

  private final javax.inject.Provider metricsCollectorProvider;

  private final javax.inject.Provider userFlowProvider;

  private final javax.inject.Provider helperShowPrivacyProvider;

  /**
   * The sources are stored without being called; a null provider surfaces as a
   * NullPointerException on the first get().
   */
  public AllPlansViewModel_Factory(javax.inject.Provider purchaseManagerProvider,
      javax.inject.Provider logServiceProvider,
      javax.inject.Provider defaultDispatcherProvider,
      javax.inject.Provider mainDispatcherProvider,
      javax.inject.Provider metricsCollectorProvider,
      javax.inject.Provider userFlowProvider,
      javax.inject.Provider helperShowPrivacyProvider) {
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
    // Every call resolves each source again and constructs a new view model. The two CoroutineDispatcher arguments
    // come from separate fields, default first and then main.
    return newInstance((PurchaseManager) purchaseManagerProvider.get(), (LogService) logServiceProvider.get(), (CoroutineDispatcher) defaultDispatcherProvider.get(), (CoroutineDispatcher) mainDispatcherProvider.get(), (PaywallMetricsCollector) metricsCollectorProvider.get(), (UserFlowSaver) userFlowProvider.get(), (HelperShowPrivacy) helperShowPrivacyProvider.get());
  }

  /**
   * Static equivalent of the constructor with the same parameter order, so the dispatcher
   * providers must be passed default first, then main.
   */
  public static AllPlansViewModel_Factory create(
      javax.inject.Provider purchaseManagerProvider,
      javax.inject.Provider logServiceProvider,
      javax.inject.Provider defaultDispatcherProvider,
      javax.inject.Provider mainDispatcherProvider,
      javax.inject.Provider metricsCollectorProvider,
      javax.inject.Provider userFlowProvider,
      javax.inject.Provider helperShowPrivacyProvider) {
    return new AllPlansViewModel_Factory(purchaseManagerProvider, logServiceProvider, defaultDispatcherProvider, mainDispatcherProvider, metricsCollectorProvider, userFlowProvider, helperShowPrivacyProvider);
  }

  /**
   * Argument order must match AllPlansViewModel's constructor. The two CoroutineDispatcher parameters share a
   * type, so swapping defaultDispatcher and mainDispatcher would still compile.
   */
  public static AllPlansViewModel newInstance(PurchaseManager purchaseManager,
      LogService logService, CoroutineDispatcher defaultDispatcher,
      CoroutineDispatcher mainDispatcher, PaywallMetricsCollector metricsCollector,
      UserFlowSaver userFlowSaver, HelperShowPrivacy helperShowPrivacy) {
    // Arguments are passed through unchanged and unchecked.
    return new AllPlansViewModel(purchaseManager, logService, defaultDispatcher, mainDispatcher, metricsCollector, userFlowSaver, helperShowPrivacy);
  }
}
