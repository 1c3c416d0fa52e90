/*
 * Assembles PaywallTypeManager from twelve providers: dispatchers, a scope, a metrics collector,
 * navigation options and their builder, the subscription and premium services, the user flow
 * saver, the base and post paywall sources, and a ConfigStore. The constructor stores the
 * providers. get() resolves all of them on each call and forwards the values through newInstance
 * in the exact parameter order of the PaywallTypeManager constructor. BasePaywallSource and
 * PostPaywallSource arrive here as providers, so their own factories feed this one.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls;

import androidx.navigation.NavOptions;

import app.config.ConfigStore;

import com.lordavex.fast.simplevpnpro.services.BlockVpnIfSubscriptionExpiredUseCase;
import com.lordavex.fast.simplevpnpro.services.PremiumEnforcement;
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class PaywallTypeManager_Factory implements Factory<PaywallTypeManager> {
  /**
   * This field and defaultDispatcherProvider have the same type, so only the parameter position
   * tells the main dispatcher from the default one. Swapping them in create or the constructor
   * still compiles but hands each dispatcher to the wrong role.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<PaywallRequestMetricsCollector> metricsCollectorProvider;

  /**
   * Both finished NavOptions and a NavOptions.Builder are injected, and get() resolves each from
   * its own provider, independently of the other.
   */
  private final Provider<NavOptions> navOptionsProvider;

  private final Provider<NavOptions.Builder> navBuilderProvider;

  private final Provider<BlockVpnIfSubscriptionExpiredUseCase> blockVpnIfSubscriptionExpiredUseCaseProvider;

  private final Provider<PremiumEnforcement> premiumEnforcementProvider;

  private final Provider<UserFlowSaver> userFlowSaverProvider;

  private final Provider<BasePaywallSource> basePaywallSourceProvider;

  private final Provider<PostPaywallSource> postPaywallSourceProvider;

  /**
   * Holds the ConfigStore that newInstance passes on as the settingRepository argument; the names
   * differ, but the type decides what Dagger binds here.
   */
  private final Provider<ConfigStore> settingRepositoryProvider;

  public PaywallTypeManager_Factory(Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<PaywallRequestMetricsCollector> metricsCollectorProvider,
      Provider<NavOptions> navOptionsProvider, Provider<NavOptions.Builder> navBuilderProvider,
      Provider<BlockVpnIfSubscriptionExpiredUseCase> blockVpnIfSubscriptionExpiredUseCaseProvider,
      Provider<PremiumEnforcement> premiumEnforcementProvider,
      Provider<UserFlowSaver> userFlowSaverProvider,
      Provider<BasePaywallSource> basePaywallSourceProvider,
      Provider<PostPaywallSource> postPaywallSourceProvider,
      Provider<ConfigStore> settingRepositoryProvider) {
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.metricsCollectorProvider = metricsCollectorProvider;
    this.navOptionsProvider = navOptionsProvider;
    this.navBuilderProvider = navBuilderProvider;
    this.blockVpnIfSubscriptionExpiredUseCaseProvider = blockVpnIfSubscriptionExpiredUseCaseProvider;
    this.premiumEnforcementProvider = premiumEnforcementProvider;
    this.userFlowSaverProvider = userFlowSaverProvider;
    this.basePaywallSourceProvider = basePaywallSourceProvider;
    this.postPaywallSourceProvider = postPaywallSourceProvider;
    this.settingRepositoryProvider = settingRepositoryProvider;
  }

  @Override
  public PaywallTypeManager get() {
    // The twelve get() calls run left to right in argument order. If one provider throws, the
    // providers after it are not resolved and no manager is built.
    return newInstance(mainDispatcherProvider.get(), defaultDispatcherProvider.get(), coroutineScopeProvider.get(), metricsCollectorProvider.get(), navOptionsProvider.get(), navBuilderProvider.get(), blockVpnIfSubscriptionExpiredUseCaseProvider.get(), premiumEnforcementProvider.get(), userFlowSaverProvider.get(), basePaywallSourceProvider.get(), postPaywallSourceProvider.get(), settingRepositoryProvider.get());
  }

  public static PaywallTypeManager_Factory create(
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<PaywallRequestMetricsCollector> metricsCollectorProvider,
      Provider<NavOptions> navOptionsProvider, Provider<NavOptions.Builder> navBuilderProvider,
      Provider<BlockVpnIfSubscriptionExpiredUseCase> blockVpnIfSubscriptionExpiredUseCaseProvider,
      Provider<PremiumEnforcement> premiumEnforcementProvider,
      Provider<UserFlowSaver> userFlowSaverProvider,
      Provider<BasePaywallSource> basePaywallSourceProvider,
      Provider<PostPaywallSource> postPaywallSourceProvider,
      Provider<ConfigStore> settingRepositoryProvider) {
    return new PaywallTypeManager_Factory(mainDispatcherProvider, defaultDispatcherProvider, coroutineScopeProvider, metricsCollectorProvider, navOptionsProvider, navBuilderProvider, blockVpnIfSubscriptionExpiredUseCaseProvider, premiumEnforcementProvider, userFlowSaverProvider, basePaywallSourceProvider, postPaywallSourceProvider, settingRepositoryProvider);
  }

  /**
   * Lets callers construct the manager from values they already hold. Its parameter list must stay
   * in step with the PaywallTypeManager constructor and with the argument order used in get().
   */
  public static PaywallTypeManager newInstance(CoroutineDispatcher mainDispatcher,
      CoroutineDispatcher defaultDispatcher, CoroutineScope coroutineScope,
      PaywallRequestMetricsCollector metricsCollector, NavOptions navOptions,
      NavOptions.Builder navBuilder,
      BlockVpnIfSubscriptionExpiredUseCase blockVpnIfSubscriptionExpiredUseCase,
      PremiumEnforcement premiumEnforcement, UserFlowSaver userFlowSaver,
      BasePaywallSource basePaywallSource, PostPaywallSource postPaywallSource,
      ConfigStore settingRepository) {
    return new PaywallTypeManager(mainDispatcher, defaultDispatcher, coroutineScope, metricsCollector, navOptions, navBuilder, blockVpnIfSubscriptionExpiredUseCase, premiumEnforcement, userFlowSaver, basePaywallSource, postPaywallSource, settingRepository);
  }
}
