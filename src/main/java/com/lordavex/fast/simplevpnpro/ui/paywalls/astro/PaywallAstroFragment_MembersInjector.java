/*
 * Fills the logService and viewModelFactory fields of an already created PaywallAstroFragment
 * instead of constructing one. injectMembers resolves both providers and assigns the fields in
 * that order through the static setters, which other code can also call to set one field alone.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.astro;

import com.lordavex.fast.simplevpnpro.core.ViewModelFactory;
import com.lordavex.logger.api.LogService;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PaywallAstroFragment_MembersInjector implements MembersInjector<PaywallAstroFragment> {
  private final Provider<LogService> logServiceProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public PaywallAstroFragment_MembersInjector(Provider<LogService> logServiceProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.logServiceProvider = logServiceProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PaywallAstroFragment> create(
      Provider<LogService> logServiceProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new PaywallAstroFragment_MembersInjector(logServiceProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PaywallAstroFragment instance) {
    // The fields are written directly, so they must stay accessible from this package. Reference
    // fields hold null until this assignment runs.
    injectLogService(instance, logServiceProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectLogService(PaywallAstroFragment instance, LogService logService) {
    instance.logService = logService;
  }

  public static void injectViewModelFactory(PaywallAstroFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
