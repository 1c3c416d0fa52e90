/*
 * Writes a LogService and a ViewModelFactory into a PaywallShieldFragment's fields through
 * Dagger's MembersInjector contract, in the same way as the rocket paywall injector. The providers
 * are captured once. injectMembers resolves each of them on every call and passes the values to
 * the static setters, which assign the fields directly and so need them to be non-private.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.shield;

import com.lordavex.fast.simplevpnpro.core.ViewModelFactory;
import com.lordavex.logger.api.LogService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaywallShieldFragment_MembersInjector implements MembersInjector<PaywallShieldFragment> {
  private final Provider<LogService> logServiceProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public PaywallShieldFragment_MembersInjector(Provider<LogService> logServiceProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.logServiceProvider = logServiceProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PaywallShieldFragment> create(
      Provider<LogService> logServiceProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new PaywallShieldFragment_MembersInjector(logServiceProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PaywallShieldFragment instance) {
    injectLogService(instance, logServiceProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectLogService(PaywallShieldFragment instance, LogService logService) {
    instance.logService = logService;
  }

  public static void injectViewModelFactory(PaywallShieldFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
