/*
 * Builds PaywallFlow4V1ViewModel instances for Dagger from eleven providers. The constructor and
 * create only store the providers. get() resolves ten of them and passes the values, together with
 * the authenticator provider itself, to newInstance, which calls the view-model constructor. Every
 * call to get() asks the providers again, so whether view models share dependencies depends on how
 * those providers are bound, not on this factory.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v1;

import android.content.Context;

import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy;
import com.lordavex.fast.simplevpnpro.services.PremiumEnforcement;
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver;
import com.lordavex.fast.simplevpnpro.services.metrics.PaywallMetricsCollector;
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager;
import com.lordavex.logger.api.LogService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;

public final class PaywallFlow4V1ViewModel_Factory implements Factory<PaywallFlow4V1ViewModel> {
  private final Provider<PurchaseManager> purchaseManagerProvider;

  private final Provider<HelperShowPrivacy> helperShowPrivacyProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<LogService> logServiceProvider;

  /**
   * The two dispatcher providers have the same type and differ only by position. Swapping them in
   * any argument list still compiles but gives the view model the wrong dispatcher.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<PaywallMetricsCollector> metricsCollectorProvider;

  private final Provider<PremiumEnforcement> premiumEnforcementProvider;

  /**
   * A raw Provider with no type argument. It is not resolved here but handed over as is, so the
   * view model can ask it for a value whenever it needs one.
   */
  private final Provider authenticatorProvider;

  private final Provider<CompletableJob> completedJobProvider;

  private final Provider<UserFlowSaver> userFlowProvider;

  /**
   * Only stores the providers; constructing the factory does not touch any dependency.
   */
  public PaywallFlow4V1ViewModel_Factory(Provider<PurchaseManager> purchaseManagerProvider,
      Provider<HelperShowPrivacy> helperShowPrivacyProvider, Provider<Context> appContextProvider,
      Provider<LogService> logServiceProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<PaywallMetricsCollector> metricsCollectorProvider,
      Provider<PremiumEnforcement> premiumEnforcementProvider,
      Provider authenticatorProvider,
      Provider<CompletableJob> completedJobProvider,
      Provider<UserFlowSaver> userFlowProvider) {
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.helperShowPrivacyProvider = helperShowPrivacyProvider;
    this.appContextProvider = appContextProvider;
    this.logServiceProvider = logServiceProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.metricsCollectorProvider = metricsCollectorProvider;
    this.premiumEnforcementProvider = premiumEnforcementProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.completedJobProvider = completedJobProvider;
    this.userFlowProvider = userFlowProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are resolved in constructor
   * order. If one throws, the later ones are never asked and no view model is built.
   */
  @Override
  public PaywallFlow4V1ViewModel get() {
    return newInstance(purchaseManagerProvider.get(), helperShowPrivacyProvider.get(), appContextProvider.get(), logServiceProvider.get(), defaultDispatcherProvider.get(), mainDispatcherProvider.get(), metricsCollectorProvider.get(), premiumEnforcementProvider.get(), authenticatorProvider, completedJobProvider.get(), userFlowProvider.get());
  }

  /**
   * Uses the same positional order as the constructor and newInstance. Keeping all three in one
   * order is what keeps each provider matched to its parameter.
   */
  public static PaywallFlow4V1ViewModel_Factory create(
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<HelperShowPrivacy> helperShowPrivacyProvider, Provider<Context> appContextProvider,
      Provider<LogService> logServiceProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<PaywallMetricsCollector> metricsCollectorProvider,
      Provider<PremiumEnforcement> premiumEnforcementProvider,
      Provider authenticatorProvider,
      Provider<CompletableJob> completedJobProvider,
      Provider<UserFlowSaver> userFlowProvider) {
    return new PaywallFlow4V1ViewModel_Factory(purchaseManagerProvider, helperShowPrivacyProvider, appContextProvider, logServiceProvider, defaultDispatcherProvider, mainDispatcherProvider, metricsCollectorProvider, premiumEnforcementProvider, authenticatorProvider, completedJobProvider, userFlowProvider);
  }

  /**
   * Builds the view model from values that are already resolved, bypassing the providers. The
   * authenticator is still a Provider here, not a resolved value.
   */
  public static PaywallFlow4V1ViewModel newInstance(PurchaseManager purchaseManager,
      HelperShowPrivacy helperShowPrivacy, Context appContext, LogService logService,
      CoroutineDispatcher defaultDispatcher, CoroutineDispatcher mainDispatcher,
      PaywallMetricsCollector metricsCollector, PremiumEnforcement premiumEnforcement,
      Provider authenticator, CompletableJob completedJob, UserFlowSaver userFlow) {
    return new PaywallFlow4V1ViewModel(purchaseManager, helperShowPrivacy, appContext, logService, defaultDispatcher, mainDispatcher, metricsCollector, premiumEnforcement, authenticator, completedJob, userFlow);
  }
}
