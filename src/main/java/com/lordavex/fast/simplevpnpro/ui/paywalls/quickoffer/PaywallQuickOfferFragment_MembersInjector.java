/*
 * Sets the viewModelFactory and logService fields of a PaywallQuickOfferFragment from two Dagger
 * providers. injectMembers resolves both and routes them through static setters that assign the
 * fields directly, so those fields must stay reachable from this package.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer;

import com.lordavex.fast.simplevpnpro.core.ViewModelFactory;
import com.lordavex.logger.api.LogService;

public final class PaywallQuickOfferFragment_MembersInjector implements dagger.MembersInjector {
  private final javax.inject.Provider viewModelFactoryProvider;

  private final javax.inject.Provider logServiceProvider;

  public PaywallQuickOfferFragment_MembersInjector(
      javax.inject.Provider viewModelFactoryProvider,
      javax.inject.Provider logServiceProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.logServiceProvider = logServiceProvider;
  }

  public static dagger.MembersInjector create(
      javax.inject.Provider viewModelFactoryProvider,
      javax.inject.Provider logServiceProvider) {
    return new PaywallQuickOfferFragment_MembersInjector(viewModelFactoryProvider, logServiceProvider);
  }

  /**
   * Bridge for the untyped MembersInjector call; passing any other type throws ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((PaywallQuickOfferFragment) instance);
  }

  /**
   * This is the reverse of the dialog's order: the view-model factory is set first, then the log
   * service, and a throwing provider leaves the later field unset.
   */
  public void injectMembers(PaywallQuickOfferFragment instance) {
    injectViewModelFactory(instance, (ViewModelFactory) viewModelFactoryProvider.get());
    injectLogService(instance, (LogService) logServiceProvider.get());
  }

  public static void injectViewModelFactory(PaywallQuickOfferFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLogService(PaywallQuickOfferFragment instance, LogService logService) {
    instance.logService = logService;
  }
}
