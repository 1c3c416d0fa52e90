package com.lordavex.fast.simplevpnpro.services;

import com.lordavex.fast.simplevpnpro.core.paywallsconfig.PaywallsConfigRepository;

import hh.a_2;

import qk.c0_2;
import qk.y_2;

import uf.c;

/**
 * Each get() builds a new PaywallStateManager and asks all five providers again,
 * premiumEnforcementProvider included, so one call may also cause a PremiumEnforcement to be
 * obtained.
 */
public final class PaywallStateManager_Factory implements c {
  private final a_2 defaultDispatcherProvider;

  private final a_2 configSourceProvider;

  private final a_2 coroutineScopeProvider;

  private final a_2 userFlowSaverProvider;

  private final a_2 premiumEnforcementProvider;

  public PaywallStateManager_Factory(a_2 defaultDispatcherProvider,
      a_2 configSourceProvider,
      a_2 coroutineScopeProvider,
      a_2 userFlowSaverProvider,
      a_2 premiumEnforcementProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.configSourceProvider = configSourceProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.userFlowSaverProvider = userFlowSaverProvider;
    this.premiumEnforcementProvider = premiumEnforcementProvider;
  }

  @Override
  public PaywallStateManager get() {
    return newInstance((y_2) defaultDispatcherProvider.get(), (PaywallsConfigRepository) configSourceProvider.get(), (c0_2) coroutineScopeProvider.get(), (UserFlowSaver) userFlowSaverProvider.get(), (PremiumEnforcement) premiumEnforcementProvider.get());
  }

  public static PaywallStateManager_Factory create(
      a_2 defaultDispatcherProvider,
      a_2 configSourceProvider,
      a_2 coroutineScopeProvider,
      a_2 userFlowSaverProvider,
      a_2 premiumEnforcementProvider) {
    return new PaywallStateManager_Factory(defaultDispatcherProvider, configSourceProvider, coroutineScopeProvider, userFlowSaverProvider, premiumEnforcementProvider);
  }

  /**
   * Only one y_2 is taken, the default dispatcher, and it comes first. The
   * PaywallsConfigRepository arrives through configSourceProvider.
   */
  public static PaywallStateManager newInstance(y_2 defaultDispatcher,
      PaywallsConfigRepository configSource, c0_2 coroutineScope,
      UserFlowSaver userFlowSaver, PremiumEnforcement premiumEnforcement) {
    return new PaywallStateManager(defaultDispatcher, configSource, coroutineScope, userFlowSaver, premiumEnforcement);
  }
}
