/*
 * Builds a PaywallStateManager from a dispatcher, a paywalls config repository, a coroutine scope,
 * a UserFlowSaver and a PremiumEnforcement. get() resolves the five providers in field order,
 * casts the values and passes them through newInstance to the constructor. UserFlowSaver and
 * PremiumEnforcement have no import, so both resolve from this package. PremiumEnforcement_Factory
 * in this package also builds the PremiumEnforcement type.
 */
package com.lordavex.fast.simplevpnpro.services;

import com.lordavex.fast.simplevpnpro.core.paywallsconfig.PaywallsConfigRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class PaywallStateManager_Factory implements Factory {
  private final Provider defaultDispatcherProvider;

  /**
   * Supplies the PaywallsConfigRepository, which reaches newInstance as configSource.
   */
  private final Provider configSourceProvider;

  private final Provider coroutineScopeProvider;

  private final Provider userFlowSaverProvider;

  /**
   * Holds the provider rather than a PremiumEnforcement, so creating this factory does not
   * construct that object.
   */
  private final Provider premiumEnforcementProvider;

  public PaywallStateManager_Factory(Provider defaultDispatcherProvider,
      Provider configSourceProvider,
      Provider coroutineScopeProvider,
      Provider userFlowSaverProvider,
      Provider premiumEnforcementProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.configSourceProvider = configSourceProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.userFlowSaverProvider = userFlowSaverProvider;
    this.premiumEnforcementProvider = premiumEnforcementProvider;
  }

  @Override
  public PaywallStateManager get() {
    // A ClassCastException from any provider aborts before a PaywallStateManager exists, and the
    // providers after the failing one are not called.
    return newInstance((CoroutineDispatcher) defaultDispatcherProvider.get(), (PaywallsConfigRepository) configSourceProvider.get(), (CoroutineScope) coroutineScopeProvider.get(), (UserFlowSaver) userFlowSaverProvider.get(), (PremiumEnforcement) premiumEnforcementProvider.get());
  }

  public static PaywallStateManager_Factory create(
      Provider defaultDispatcherProvider,
      Provider configSourceProvider,
      Provider coroutineScopeProvider,
      Provider userFlowSaverProvider,
      Provider premiumEnforcementProvider) {
    return new PaywallStateManager_Factory(defaultDispatcherProvider, configSourceProvider, coroutineScopeProvider, userFlowSaverProvider, premiumEnforcementProvider);
  }

  /**
   * Only one CoroutineDispatcher is taken, the default dispatcher, and it comes first. The
   * PaywallsConfigRepository arrives through configSourceProvider.
   */
  public static PaywallStateManager newInstance(CoroutineDispatcher defaultDispatcher,
      PaywallsConfigRepository configSource, CoroutineScope coroutineScope,
      UserFlowSaver userFlowSaver, PremiumEnforcement premiumEnforcement) {
    return new PaywallStateManager(defaultDispatcher, configSource, coroutineScope, userFlowSaver, premiumEnforcement);
  }
}
