/*
 * Builds QuickOfferViewModel instances for Dagger from eleven providers. These cover purchases,
 * privacy, the app Context, logging, two coroutine dispatchers, metrics, user-flow saving, paywall
 * configuration, a config store and a paywall type manager. The constructor and create() only
 * store the providers. get() resolves all eleven in constructor order, casts each raw result and
 * delegates to the static newInstance(), which callers that already hold the dependencies can use
 * directly. The final provider fields are the only state.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer;

import android.content.Context;

import app.config.ConfigStore;

import com.lordavex.fast.simplevpnpro.core.paywallsconfig.PaywallsConfigRepository;
import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy;
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver;
import com.lordavex.fast.simplevpnpro.services.metrics.PaywallMetricsCollector;
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager;
import com.lordavex.fast.simplevpnpro.ui.paywalls.PaywallTypeManager;
import com.lordavex.logger.api.LogService;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class QuickOfferViewModel_Factory implements Factory {
  /**
   * Every provider field is raw, so the casts in get() are unchecked and a mismatched binding
   * appears as ClassCastException at get() time.
   */
  private final javax.inject.Provider purchaseManagerProvider;

  private final javax.inject.Provider helperShowPrivacyProvider;

  /**
   * This provider must yield an android.content.Context; get() casts it to Context and passes it
   * as the third argument.
   */
  private final javax.inject.Provider appContextProvider;

  private final javax.inject.Provider logServiceProvider;

  private final javax.inject.Provider defaultDispatcherProvider;

  private final javax.inject.Provider mainDispatcherProvider;

  private final javax.inject.Provider metricsCollectorProvider;

  private final javax.inject.Provider userFlowProvider;

  /**
   * configProvider yields the PaywallsConfigRepository and settingRepositoryProvider yields the
   * ConfigStore, so match them by position rather than by name when editing.
   */
  private final javax.inject.Provider configProvider;

  private final javax.inject.Provider settingRepositoryProvider;

  private final javax.inject.Provider paywallTypeManagerProvider;

  /**
   * No provider is called here; a null provider surfaces as a NullPointerException on the first
   * get().
   */
  public QuickOfferViewModel_Factory(javax.inject.Provider purchaseManagerProvider,
      javax.inject.Provider helperShowPrivacyProvider,
      javax.inject.Provider appContextProvider, javax.inject.Provider logServiceProvider,
      javax.inject.Provider defaultDispatcherProvider,
      javax.inject.Provider mainDispatcherProvider,
      javax.inject.Provider metricsCollectorProvider,
      javax.inject.Provider userFlowProvider,
      javax.inject.Provider configProvider,
      javax.inject.Provider settingRepositoryProvider,
      javax.inject.Provider paywallTypeManagerProvider) {
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.helperShowPrivacyProvider = helperShowPrivacyProvider;
    this.appContextProvider = appContextProvider;
    this.logServiceProvider = logServiceProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.metricsCollectorProvider = metricsCollectorProvider;
    this.userFlowProvider = userFlowProvider;
    this.configProvider = configProvider;
    this.settingRepositoryProvider = settingRepositoryProvider;
    this.paywallTypeManagerProvider = paywallTypeManagerProvider;
  }

  @Override
  public QuickOfferViewModel get() {
    // Every call resolves all eleven providers, left to right in argument order, and builds a new
    // view model; if one provider throws, the providers after it are not called.
    return newInstance((PurchaseManager) purchaseManagerProvider.get(), (HelperShowPrivacy) helperShowPrivacyProvider.get(), (Context) appContextProvider.get(), (LogService) logServiceProvider.get(), (CoroutineDispatcher) defaultDispatcherProvider.get(), (CoroutineDispatcher) mainDispatcherProvider.get(), (PaywallMetricsCollector) metricsCollectorProvider.get(), (UserFlowSaver) userFlowProvider.get(), (PaywallsConfigRepository) configProvider.get(), (ConfigStore) settingRepositoryProvider.get(), (PaywallTypeManager) paywallTypeManagerProvider.get());
  }

  /**
   * Uses the same parameter order as the constructor, including defaultDispatcherProvider before
   * mainDispatcherProvider; nothing is resolved here.
   */
  public static QuickOfferViewModel_Factory create(
      javax.inject.Provider purchaseManagerProvider,
      javax.inject.Provider helperShowPrivacyProvider,
      javax.inject.Provider appContextProvider, javax.inject.Provider logServiceProvider,
      javax.inject.Provider defaultDispatcherProvider,
      javax.inject.Provider mainDispatcherProvider,
      javax.inject.Provider metricsCollectorProvider,
      javax.inject.Provider userFlowProvider,
      javax.inject.Provider configProvider,
      javax.inject.Provider settingRepositoryProvider,
      javax.inject.Provider paywallTypeManagerProvider) {
    return new QuickOfferViewModel_Factory(purchaseManagerProvider, helperShowPrivacyProvider, appContextProvider, logServiceProvider, defaultDispatcherProvider, mainDispatcherProvider, metricsCollectorProvider, userFlowProvider, configProvider, settingRepositoryProvider, paywallTypeManagerProvider);
  }

  /**
   * Parameter order must match QuickOfferViewModel's constructor exactly. Both CoroutineDispatcher values share a
   * type, so a swap compiles silently. configProperty receives the PaywallsConfigRepository.
   */
  public static QuickOfferViewModel newInstance(PurchaseManager purchaseManager,
      HelperShowPrivacy helperShowPrivacy, Context appContext, LogService logService,
      CoroutineDispatcher defaultDispatcher, CoroutineDispatcher mainDispatcher,
      PaywallMetricsCollector metricsCollector, UserFlowSaver userFlowSaver,
      PaywallsConfigRepository configProperty, ConfigStore settingRepository,
      PaywallTypeManager paywallTypeManager) {
    // Passes the eleven arguments through unchanged, with no checks of its own.
    return new QuickOfferViewModel(purchaseManager, helperShowPrivacy, appContext, logService, defaultDispatcher, mainDispatcher, metricsCollector, userFlowSaver, configProperty, settingRepository, paywallTypeManager);
  }
}
