/*
 * Builds PaywallShieldViewModel instances for Dagger from nine providers, two more than the rocket
 * factory: an application Context and a PaywallTypeManager. get resolves every provider on each
 * call and passes the values to newInstance, the single place that calls the view model
 * constructor. The fields, constructor, create, get and newInstance all keep one parameter order.
 * Because the two dispatchers share a type, that order is the only thing that separates them.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.shield;

import android.content.Context;

import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy;
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver;
import com.lordavex.fast.simplevpnpro.services.metrics.PaywallMetricsCollector;
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager;
import com.lordavex.fast.simplevpnpro.ui.paywalls.PaywallTypeManager;
import com.lordavex.logger.api.LogService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PaywallShieldViewModel_Factory implements Factory<PaywallShieldViewModel> {
  private final Provider<PurchaseManager> purchaseManagerProvider;

  private final Provider<LogService> logServiceProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<HelperShowPrivacy> helperShowPrivacyProvider;

  private final Provider<PaywallMetricsCollector> metricsCollectorProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<UserFlowSaver> userFlowProvider;

  /**
   * Adding or removing a dependency means updating this field list, the constructor, create, get
   * and newInstance together, with each argument kept in the same position.
   */
  private final Provider<PaywallTypeManager> paywallTypeManagerProvider;

  /**
   * The arguments are stored unchanged and no provider is resolved here. Building the factory is
   * therefore cheap, and a failing dependency only shows up when get is called.
   */
  public PaywallShieldViewModel_Factory(Provider<PurchaseManager> purchaseManagerProvider,
      Provider<LogService> logServiceProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<HelperShowPrivacy> helperShowPrivacyProvider,
      Provider<PaywallMetricsCollector> metricsCollectorProvider,
      Provider<Context> appContextProvider, Provider<UserFlowSaver> userFlowProvider,
      Provider<PaywallTypeManager> paywallTypeManagerProvider) {
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.logServiceProvider = logServiceProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.helperShowPrivacyProvider = helperShowPrivacyProvider;
    this.metricsCollectorProvider = metricsCollectorProvider;
    this.appContextProvider = appContextProvider;
    this.userFlowProvider = userFlowProvider;
    this.paywallTypeManagerProvider = paywallTypeManagerProvider;
  }

  /**
   * Every call resolves all nine providers and returns a new view model. For example, two calls
   * run appContextProvider.get twice and yield two distinct view models.
   */
  @Override
  public PaywallShieldViewModel get() {
    return newInstance(purchaseManagerProvider.get(), logServiceProvider.get(), defaultDispatcherProvider.get(), mainDispatcherProvider.get(), helperShowPrivacyProvider.get(), metricsCollectorProvider.get(), appContextProvider.get(), userFlowProvider.get(), paywallTypeManagerProvider.get());
  }

  /**
   * Static shorthand for the constructor, taking the same nine providers in the same order.
   */
  public static PaywallShieldViewModel_Factory create(
      Provider<PurchaseManager> purchaseManagerProvider, Provider<LogService> logServiceProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<HelperShowPrivacy> helperShowPrivacyProvider,
      Provider<PaywallMetricsCollector> metricsCollectorProvider,
      Provider<Context> appContextProvider, Provider<UserFlowSaver> userFlowProvider,
      Provider<PaywallTypeManager> paywallTypeManagerProvider) {
    return new PaywallShieldViewModel_Factory(purchaseManagerProvider, logServiceProvider, defaultDispatcherProvider, mainDispatcherProvider, helperShowPrivacyProvider, metricsCollectorProvider, appContextProvider, userFlowProvider, paywallTypeManagerProvider);
  }

  /**
   * Takes dependencies that are already resolved. appContext sits between metricsCollector and
   * userFlow, matching the PaywallShieldViewModel constructor, so inserting a parameter anywhere
   * shifts every argument after it.
   */
  public static PaywallShieldViewModel newInstance(PurchaseManager purchaseManager,
      LogService logService, CoroutineDispatcher defaultDispatcher,
      CoroutineDispatcher mainDispatcher, HelperShowPrivacy helperShowPrivacy,
      PaywallMetricsCollector metricsCollector, Context appContext, UserFlowSaver userFlow,
      PaywallTypeManager paywallTypeManager) {
    return new PaywallShieldViewModel(purchaseManager, logService, defaultDispatcher, mainDispatcher, helperShowPrivacy, metricsCollector, appContext, userFlow, paywallTypeManager);
  }
}
