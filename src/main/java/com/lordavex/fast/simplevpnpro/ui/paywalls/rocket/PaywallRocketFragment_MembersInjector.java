/*
 * Fills the two injectable fields of a PaywallRocketFragment through Dagger's MembersInjector
 * contract. The providers are captured when the object is built. Each injectMembers call then
 * pulls a value from each provider, log service first and view model factory second, and writes it
 * straight into the fragment's fields. Because the fields are assigned directly, they must stay
 * non-private and visible from this package.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.rocket;

import com.lordavex.fast.simplevpnpro.core.ViewModelFactory;
import com.lordavex.logger.api.LogService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaywallRocketFragment_MembersInjector implements MembersInjector<PaywallRocketFragment> {
  private final Provider<LogService> logServiceProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public PaywallRocketFragment_MembersInjector(Provider<LogService> logServiceProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.logServiceProvider = logServiceProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PaywallRocketFragment> create(
      Provider<LogService> logServiceProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new PaywallRocketFragment_MembersInjector(logServiceProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PaywallRocketFragment instance) {
    // The providers are asked again on every call rather than cached, so whether the fragment gets
    // a shared or a new object depends on how each provider is scoped.
    injectLogService(instance, logServiceProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static, so a caller that already holds a resolved LogService can set the field without
   * building this injector or any provider.
   */
  public static void injectLogService(PaywallRocketFragment instance, LogService logService) {
    instance.logService = logService;
  }

  public static void injectViewModelFactory(PaywallRocketFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
