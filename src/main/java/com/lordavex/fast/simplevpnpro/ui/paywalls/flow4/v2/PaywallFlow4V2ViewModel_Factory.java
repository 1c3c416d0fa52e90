/*
 * Builds PaywallFlow4V2ViewModel instances for Dagger from thirteen providers. The constructor and
 * create only keep the providers. get() resolves all of them, left to right in constructor order,
 * and hands the values to newInstance, which calls the view-model constructor. Each get() call
 * resolves every provider again, so any sharing of dependencies between view models comes from the
 * provider bindings. Parameters are matched by position and the order is repeated in the
 * constructor, create and newInstance, so a change must be made in all three together.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v2;

import android.content.Context;

import androidx.navigation.NavOptions;

import app.config.ConfigStore;

import com.lordavex.fast.simplevpnpro.core.paywallsconfig.PaywallsConfigRepository;
import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy;
import com.lordavex.fast.simplevpnpro.services.PremiumEnforcement;
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver;
import com.lordavex.fast.simplevpnpro.services.metrics.PaywallMetricsCollector;
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager;
import com.lordavex.fast.simplevpnpro.ui.paywalls.PaywallTypeManager;
import com.lordavex.logger.api.LogService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PaywallFlow4V2ViewModel_Factory implements Factory<PaywallFlow4V2ViewModel> {
  private final Provider<PurchaseManager> purchaseManagerProvider;

  private final Provider<LogService> logServiceProvider;

  private final Provider<HelperShowPrivacy> helperShowPrivacyProvider;

  /**
   * This and the main dispatcher provider have the same type and are matched only by position.
   * Exchanging them compiles but gives the view model the wrong dispatcher.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<PaywallMetricsCollector> metricsCollectorProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<UserFlowSaver> userFlowProvider;

  /**
   * Supplies a ConfigStore, which is passed to the view model's settingRepository parameter.
   */
  private final Provider<ConfigStore> settingRepositoryProvider;

  private final Provider<PaywallsConfigRepository> paywallConfigsProvider;

  private final Provider<PaywallTypeManager> paywallTypeManagerProvider;

  private final Provider<PremiumEnforcement> premiumEnforcementProvider;

  /**
   * Gives each view model its own request to this provider. The fragment injector asks its own
   * provider separately, so the two share a builder only if the binding makes them.
   */
  private final Provider<NavOptions.Builder> navOptionsBuilderProvider;

  /**
   * Only stores references and calls no provider. A provider that throws therefore fails only when
   * get() runs.
   */
  public PaywallFlow4V2ViewModel_Factory(Provider<PurchaseManager> purchaseManagerProvider,
      Provider<LogService> logServiceProvider,
      Provider<HelperShowPrivacy> helperShowPrivacyProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<PaywallMetricsCollector> metricsCollectorProvider,
      Provider<Context> appContextProvider, Provider<UserFlowSaver> userFlowProvider,
      Provider<ConfigStore> settingRepositoryProvider,
      Provider<PaywallsConfigRepository> paywallConfigsProvider,
      Provider<PaywallTypeManager> paywallTypeManagerProvider,
      Provider<PremiumEnforcement> premiumEnforcementProvider,
      Provider<NavOptions.Builder> navOptionsBuilderProvider) {
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.logServiceProvider = logServiceProvider;
    this.helperShowPrivacyProvider = helperShowPrivacyProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.metricsCollectorProvider = metricsCollectorProvider;
    this.appContextProvider = appContextProvider;
    this.userFlowProvider = userFlowProvider;
    this.settingRepositoryProvider = settingRepositoryProvider;
    this.paywallConfigsProvider = paywallConfigsProvider;
    this.paywallTypeManagerProvider = paywallTypeManagerProvider;
    this.premiumEnforcementProvider = premiumEnforcementProvider;
    this.navOptionsBuilderProvider = navOptionsBuilderProvider;
  }

  /**
   * The arguments are evaluated left to right before the call. If any provider throws, the later
   * ones are not asked and no view model is built.
   */
  @Override
  public PaywallFlow4V2ViewModel get() {
    return newInstance(purchaseManagerProvider.get(), logServiceProvider.get(), helperShowPrivacyProvider.get(), defaultDispatcherProvider.get(), mainDispatcherProvider.get(), metricsCollectorProvider.get(), appContextProvider.get(), userFlowProvider.get(), settingRepositoryProvider.get(), paywallConfigsProvider.get(), paywallTypeManagerProvider.get(), premiumEnforcementProvider.get(), navOptionsBuilderProvider.get());
  }

  /**
   * Static entry point that mirrors the constructor. Its parameter order is the order in which
   * get() resolves the providers.
   */
  public static PaywallFlow4V2ViewModel_Factory create(
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<LogService> logServiceProvider,
      Provider<HelperShowPrivacy> helperShowPrivacyProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<PaywallMetricsCollector> metricsCollectorProvider,
      Provider<Context> appContextProvider, Provider<UserFlowSaver> userFlowProvider,
      Provider<ConfigStore> settingRepositoryProvider,
      Provider<PaywallsConfigRepository> paywallConfigsProvider,
      Provider<PaywallTypeManager> paywallTypeManagerProvider,
      Provider<PremiumEnforcement> premiumEnforcementProvider,
      Provider<NavOptions.Builder> navOptionsBuilderProvider) {
    return new PaywallFlow4V2ViewModel_Factory(purchaseManagerProvider, logServiceProvider, helperShowPrivacyProvider, defaultDispatcherProvider, mainDispatcherProvider, metricsCollectorProvider, appContextProvider, userFlowProvider, settingRepositoryProvider, paywallConfigsProvider, paywallTypeManagerProvider, premiumEnforcementProvider, navOptionsBuilderProvider);
  }

  /**
   * Creates the view model directly from resolved values and skips the providers entirely.
   */
  public static PaywallFlow4V2ViewModel newInstance(PurchaseManager purchaseManager,
      LogService logService, HelperShowPrivacy helperShowPrivacy,
      CoroutineDispatcher defaultDispatcher, CoroutineDispatcher mainDispatcher,
      PaywallMetricsCollector metricsCollector, Context appContext, UserFlowSaver userFlow,
      ConfigStore settingRepository, PaywallsConfigRepository paywallConfigs,
      PaywallTypeManager paywallTypeManager, PremiumEnforcement premiumEnforcement,
      NavOptions.Builder navOptionsBuilder) {
    return new PaywallFlow4V2ViewModel(purchaseManager, logService, helperShowPrivacy, defaultDispatcher, mainDispatcher, metricsCollector, appContext, userFlow, settingRepository, paywallConfigs, paywallTypeManager, premiumEnforcement, navOptionsBuilder);
  }
}
