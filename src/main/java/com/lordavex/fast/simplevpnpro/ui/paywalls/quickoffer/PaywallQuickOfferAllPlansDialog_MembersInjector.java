/*
 * Fills the logService and viewModelFactory fields of a PaywallQuickOfferAllPlansDialog from two
 * Dagger providers. injectMembers resolves each provider once per call and passes the value to a
 * static setter, which the container can also call directly with ready values.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer;

import com.lordavex.fast.simplevpnpro.core.ViewModelFactory;
import com.lordavex.logger.api.LogService;

public final class PaywallQuickOfferAllPlansDialog_MembersInjector implements dagger.MembersInjector {
  private final javax.inject.Provider logServiceProvider;

  private final javax.inject.Provider viewModelFactoryProvider;

  public PaywallQuickOfferAllPlansDialog_MembersInjector(javax.inject.Provider logServiceProvider,
      javax.inject.Provider viewModelFactoryProvider) {
    this.logServiceProvider = logServiceProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static dagger.MembersInjector create(
      javax.inject.Provider logServiceProvider,
      javax.inject.Provider viewModelFactoryProvider) {
    return new PaywallQuickOfferAllPlansDialog_MembersInjector(logServiceProvider, viewModelFactoryProvider);
  }

  /**
   * Untyped entry point required by MembersInjector; any instance that is not a
   * PaywallQuickOfferAllPlansDialog throws ClassCastException here.
   */
  public void injectMembers(Object instance) {
    injectMembers((PaywallQuickOfferAllPlansDialog) instance);
  }

  /**
   * The log service is set before the view-model factory. Each call asks the providers again and
   * overwrites the fields, and a throwing provider leaves the later field unset.
   */
  public void injectMembers(PaywallQuickOfferAllPlansDialog instance) {
    injectLogService(instance, (LogService) logServiceProvider.get());
    injectViewModelFactory(instance, (ViewModelFactory) viewModelFactoryProvider.get());
  }

  public static void injectLogService(PaywallQuickOfferAllPlansDialog instance,
      LogService logService) {
    // The field is written directly, so it must stay visible to this package.
    instance.logService = logService;
  }

  public static void injectViewModelFactory(PaywallQuickOfferAllPlansDialog instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
