/*
 * Builds PaywallV4ViewModel instances for Dagger from nine providers, adding an application
 * Context and a paywall state manager to the dependencies the v3 paywall factory takes.
 * Construction only stores the providers. Each get() fetches one value from every provider, casts
 * it to the parameter type and hands all nine to newInstance, which calls the view model
 * constructor. Nothing is cached here, so every get() returns a new view model.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.v4;

import android.content.Context;

import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy;
import com.lordavex.fast.simplevpnpro.services.PaywallStateManager;
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver;
import com.lordavex.fast.simplevpnpro.services.metrics.PaywallMetricsCollector;
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager;
import com.lordavex.logger.api.LogService;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PaywallV4ViewModel_Factory implements dagger.internal.Factory {
  private final javax.inject.Provider purchaseManagerProvider;

  private final javax.inject.Provider logServiceProvider;

  /**
   * Its value becomes defaultDispatcher. This factory takes the dispatchers before the privacy
   * helper, unlike GetPremiumViewModelV3_Factory, so argument orders cannot be copied between the
   * two.
   */
  private final javax.inject.Provider defaultDispatcherProvider;

  private final javax.inject.Provider mainDispatcherProvider;

  private final javax.inject.Provider helperShowPrivacyProvider;

  private final javax.inject.Provider metricsCollectorProvider;

  /**
   * This yields the Context handed to the view model as appContext. This class does not check
   * which kind of Context it is.
   */
  private final javax.inject.Provider appContextProvider;

  private final javax.inject.Provider userFlowProvider;

  /**
   * This is the last positional argument everywhere: in the constructor, create, get and
   * newInstance.
   */
  private final javax.inject.Provider paywallStateManagerProvider;

  /**
   * Arguments are stored unchanged. A null provider is not rejected here and only fails when get()
   * calls it.
   */
  public PaywallV4ViewModel_Factory(javax.inject.Provider purchaseManagerProvider,
      javax.inject.Provider logServiceProvider,
      javax.inject.Provider defaultDispatcherProvider,
      javax.inject.Provider mainDispatcherProvider,
      javax.inject.Provider helperShowPrivacyProvider,
      javax.inject.Provider metricsCollectorProvider,
      javax.inject.Provider appContextProvider, javax.inject.Provider userFlowProvider,
      javax.inject.Provider paywallStateManagerProvider) {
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
    // both CoroutineDispatcher, so a swap would compile unnoticed. A wrongly typed source throws
    // ClassCastException at this point.
    return newInstance((PurchaseManager) purchaseManagerProvider.get(), (LogService) logServiceProvider.get(), (CoroutineDispatcher) defaultDispatcherProvider.get(), (CoroutineDispatcher) mainDispatcherProvider.get(), (HelperShowPrivacy) helperShowPrivacyProvider.get(), (PaywallMetricsCollector) metricsCollectorProvider.get(), (Context) appContextProvider.get(), (UserFlowSaver) userFlowProvider.get(), (PaywallStateManager) paywallStateManagerProvider.get());
  }

  /**
   * This static entry point keeps the constructor's nine-argument order, with appContextProvider
   * seventh and userFlowProvider eighth, matching newInstance.
   */
  public static PaywallV4ViewModel_Factory create(
      javax.inject.Provider purchaseManagerProvider,
      javax.inject.Provider logServiceProvider,
      javax.inject.Provider defaultDispatcherProvider,
      javax.inject.Provider mainDispatcherProvider,
      javax.inject.Provider helperShowPrivacyProvider,
      javax.inject.Provider metricsCollectorProvider,
      javax.inject.Provider appContextProvider, javax.inject.Provider userFlowProvider,
      javax.inject.Provider paywallStateManagerProvider) {
    return new PaywallV4ViewModel_Factory(purchaseManagerProvider, logServiceProvider, defaultDispatcherProvider, mainDispatcherProvider, helperShowPrivacyProvider, metricsCollectorProvider, appContextProvider, userFlowProvider, paywallStateManagerProvider);
  }

  /**
   * This is the single call site for the view model constructor. Code holding ready values can
   * call it directly and skip the providers.
   */
  public static PaywallV4ViewModel newInstance(PurchaseManager purchaseManager,
      LogService logService, CoroutineDispatcher defaultDispatcher,
      CoroutineDispatcher mainDispatcher, HelperShowPrivacy helperShowPrivacy,
      PaywallMetricsCollector metricsCollector, Context appContext, UserFlowSaver userFlow,
      PaywallStateManager paywallStateManager) {
    return new PaywallV4ViewModel(purchaseManager, logService, defaultDispatcher, mainDispatcher, helperShowPrivacy, metricsCollector, appContext, userFlow, paywallStateManager);
  }
}
