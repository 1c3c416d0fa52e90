/*
 * Builds PaywallTimePackFirstViewModel instances from nine dependency providers. The constructor
 * only stores the providers, and create is a static wrapper around it. Each get() call resolves
 * every provider once and forwards the results to newInstance, which calls the view model
 * constructor. newInstance takes ready-made dependencies, so code that already holds them can skip
 * the providers. Nothing is cached, so every get() returns a separate view model.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst;

import android.content.Context;

import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy;
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver;
import com.lordavex.fast.simplevpnpro.services.metrics.PaywallMetricsCollector;
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager;
import com.lordavex.logger.api.LogService;
import com.lordavex.premium_status.PremiumStatusRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class PaywallTimePackFirstViewModel_Factory implements Factory {
  /**
   * There is one provider field per view model constructor parameter, in the same order. Adding a
   * dependency means changing the fields, both factory methods and newInstance together.
   */
  private final javax.inject.Provider purchaseManagerProvider;

  private final javax.inject.Provider logServiceProvider;

  /**
   * Both dispatcher providers are unchecked Providers. The types are only enforced by the casts in
   * get(), so a provider giving something other than a CoroutineDispatcher fails there with
   * ClassCastException.
   */
  private final javax.inject.Provider defaultDispatcherProvider;

  private final javax.inject.Provider mainDispatcherProvider;

  private final javax.inject.Provider helperShowPrivacyProvider;

  private final javax.inject.Provider metricsCollectorProvider;

  /**
   * The value from this provider is cast to android.content.Context, and the view model receives
   * it as appContext.
   */
  private final javax.inject.Provider appContextProvider;

  private final javax.inject.Provider userFlowProvider;

  private final javax.inject.Provider premiumRepoProvider;

  public PaywallTimePackFirstViewModel_Factory(javax.inject.Provider purchaseManagerProvider,
      javax.inject.Provider logServiceProvider,
      javax.inject.Provider defaultDispatcherProvider,
      javax.inject.Provider mainDispatcherProvider,
      javax.inject.Provider helperShowPrivacyProvider,
      javax.inject.Provider metricsCollectorProvider,
      javax.inject.Provider appContextProvider, javax.inject.Provider userFlowProvider,
      javax.inject.Provider premiumRepoProvider) {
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

  /**
   * Java evaluates arguments left to right, so the providers are queried in field order, purchase
   * manager first. A provider that throws stops the build before any later provider is called.
   */
  @Override
  public PaywallTimePackFirstViewModel get() {
    // Both dispatchers are cast to the same type CoroutineDispatcher, so swapping the default and main providers
    // still compiles. Their order must match newInstance and the view model constructor.
    return newInstance((PurchaseManager) purchaseManagerProvider.get(), (LogService) logServiceProvider.get(), (CoroutineDispatcher) defaultDispatcherProvider.get(), (CoroutineDispatcher) mainDispatcherProvider.get(), (HelperShowPrivacy) helperShowPrivacyProvider.get(), (PaywallMetricsCollector) metricsCollectorProvider.get(), (Context) appContextProvider.get(), (UserFlowSaver) userFlowProvider.get(), (PremiumStatusRepository) premiumRepoProvider.get());
  }

  /**
   * Returns a new factory on every call and keeps no shared instance. Argument order must match
   * the constructor, because all nine parameters have the same raw Provider type and a mix-up
   * still compiles.
   */
  public static PaywallTimePackFirstViewModel_Factory create(
      javax.inject.Provider purchaseManagerProvider,
      javax.inject.Provider logServiceProvider,
      javax.inject.Provider defaultDispatcherProvider,
      javax.inject.Provider mainDispatcherProvider,
      javax.inject.Provider helperShowPrivacyProvider,
      javax.inject.Provider metricsCollectorProvider,
      javax.inject.Provider appContextProvider, javax.inject.Provider userFlowProvider,
      javax.inject.Provider premiumRepoProvider) {
    return new PaywallTimePackFirstViewModel_Factory(purchaseManagerProvider, logServiceProvider, defaultDispatcherProvider, mainDispatcherProvider, helperShowPrivacyProvider, metricsCollectorProvider, appContextProvider, userFlowProvider, premiumRepoProvider);
  }

  /**
   * Makes no provider calls. The caller supplies every dependency, and they go to the constructor
   * unchanged in the same order.
   */
  public static PaywallTimePackFirstViewModel newInstance(PurchaseManager purchaseManager,
      LogService logService, CoroutineDispatcher defaultDispatcher,
      CoroutineDispatcher mainDispatcher, HelperShowPrivacy helperShowPrivacy,
      PaywallMetricsCollector metricsCollector, Context appContext, UserFlowSaver userFlow,
      PremiumStatusRepository premiumRepo) {
    return new PaywallTimePackFirstViewModel(purchaseManager, logService, defaultDispatcher, mainDispatcher, helperShowPrivacy, metricsCollector, appContext, userFlow, premiumRepo);
  }
}
