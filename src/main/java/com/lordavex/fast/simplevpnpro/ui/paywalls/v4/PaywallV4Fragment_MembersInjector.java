/*
 * Sets a PaywallV4Fragment's logService and viewModelFactory fields from two Dagger providers kept
 * since construction. Each injectMembers call fetches one value per provider, log service first,
 * and assigns it directly, so both fields must be visible to this package.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.v4;

import com.lordavex.fast.simplevpnpro.core.ViewModelFactory;
import com.lordavex.logger.api.LogService;

public final class PaywallV4Fragment_MembersInjector implements dagger.MembersInjector {
  private final javax.inject.Provider logServiceProvider;

  private final javax.inject.Provider viewModelFactoryProvider;

  public PaywallV4Fragment_MembersInjector(javax.inject.Provider logServiceProvider,
      javax.inject.Provider viewModelFactoryProvider) {
    this.logServiceProvider = logServiceProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static dagger.MembersInjector create(
      javax.inject.Provider logServiceProvider, javax.inject.Provider viewModelFactoryProvider) {
    return new PaywallV4Fragment_MembersInjector(logServiceProvider, viewModelFactoryProvider);
  }

  /**
   * This is the interface entry point. Any argument that is not a PaywallV4Fragment fails the cast
   * with ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((PaywallV4Fragment) instance);
  }

  public void injectMembers(PaywallV4Fragment instance) {
    injectLogService(instance, (LogService) logServiceProvider.get());
    injectViewModelFactory(instance, (ViewModelFactory) viewModelFactoryProvider.get());
  }

  public static void injectLogService(PaywallV4Fragment instance, LogService logService) {
    instance.logService = logService;
  }

  /**
   * This overwrites whatever factory the fragment held. Injecting twice replaces both fields with
   * newly fetched values.
   */
  public static void injectViewModelFactory(PaywallV4Fragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
