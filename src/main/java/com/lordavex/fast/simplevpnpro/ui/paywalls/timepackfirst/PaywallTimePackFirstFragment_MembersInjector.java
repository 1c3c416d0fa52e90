/*
 * Lets Dagger fill a PaywallTimePackFirstFragment's logService and viewModelFactory fields from
 * two providers. The untyped injectMembers casts its argument and hands it to the typed overload.
 * That overload calls get() on each provider once per injection and assigns the results through
 * the static inject methods, log service first. Other generated code can call those static methods
 * directly.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst;

import com.lordavex.fast.simplevpnpro.core.ViewModelFactory;
import com.lordavex.logger.api.LogService;

public final class PaywallTimePackFirstFragment_MembersInjector implements dagger.MembersInjector {
  private final javax.inject.Provider logServiceProvider;

  private final javax.inject.Provider viewModelFactoryProvider;

  public PaywallTimePackFirstFragment_MembersInjector(javax.inject.Provider logServiceProvider,
      javax.inject.Provider viewModelFactoryProvider) {
    this.logServiceProvider = logServiceProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static dagger.MembersInjector create(
      javax.inject.Provider logServiceProvider,
      javax.inject.Provider viewModelFactoryProvider) {
    return new PaywallTimePackFirstFragment_MembersInjector(logServiceProvider, viewModelFactoryProvider);
  }

  public void injectMembers(Object instance) {
    // Passing any object that is not a PaywallTimePackFirstFragment throws ClassCastException
    // here, before either field is touched.
    injectMembers((PaywallTimePackFirstFragment) instance);
  }

  public void injectMembers(PaywallTimePackFirstFragment instance) {
    // Whether two injections share one LogService or ViewModelFactory depends on the provider's
    // scope, not on this class.
    injectLogService(instance, (LogService) logServiceProvider.get());
    injectViewModelFactory(instance, (ViewModelFactory) viewModelFactoryProvider.get());
  }

  public static void injectLogService(PaywallTimePackFirstFragment instance, LogService logService) {
    // The fragment is written directly from another class, so these fields cannot be private.
    instance.logService = logService;
  }

  public static void injectViewModelFactory(PaywallTimePackFirstFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
