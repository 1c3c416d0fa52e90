package com.lordavex.fast.simplevpnpro.ui.paywalls.v4;

import com.lordavex.fast.simplevpnpro.core.ViewModelFactory;
import com.lordavex.logger.api.LogService;

/**
 * Writes logService and then viewModelFactory into a PaywallV4Fragment. Those fields are not set
 * here until injectMembers runs.
 */
public final class PaywallV4Fragment_MembersInjector implements tf.a_2 {
  private final hh.a_2 logServiceProvider;

  private final hh.a_2 viewModelFactoryProvider;

  public PaywallV4Fragment_MembersInjector(hh.a_2 logServiceProvider,
      hh.a_2 viewModelFactoryProvider) {
    this.logServiceProvider = logServiceProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static tf.a_2 create(
      hh.a_2 logServiceProvider, hh.a_2 viewModelFactoryProvider) {
    return new PaywallV4Fragment_MembersInjector(logServiceProvider, viewModelFactoryProvider);
  }

  public void injectMembers(Object instance) {
    // Passing anything other than a PaywallV4Fragment throws a ClassCastException.
    injectMembers((PaywallV4Fragment) instance);
  }

  public void injectMembers(PaywallV4Fragment instance) {
    injectLogService(instance, (LogService) logServiceProvider.get());
    injectViewModelFactory(instance, (ViewModelFactory) viewModelFactoryProvider.get());
  }

  public static void injectLogService(PaywallV4Fragment instance, LogService logService) {
    instance.logService = logService;
  }

  public static void injectViewModelFactory(PaywallV4Fragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
