/*
 * Sets a GetPremiumV3Fragment's logService and viewModelFactory fields from two Dagger providers
 * that the constructor or create stores. Each injectMembers call fetches one value from each
 * provider, log service first, and assigns it straight into the fragment's field, so neither field
 * can be private.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.v3;

import com.lordavex.fast.simplevpnpro.core.ViewModelFactory;
import com.lordavex.logger.api.LogService;

public final class GetPremiumV3Fragment_MembersInjector implements dagger.MembersInjector {
  private final javax.inject.Provider logServiceProvider;

  private final javax.inject.Provider viewModelFactoryProvider;

  public GetPremiumV3Fragment_MembersInjector(javax.inject.Provider logServiceProvider,
      javax.inject.Provider viewModelFactoryProvider) {
    this.logServiceProvider = logServiceProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static dagger.MembersInjector create(
      javax.inject.Provider logServiceProvider, javax.inject.Provider viewModelFactoryProvider) {
    return new GetPremiumV3Fragment_MembersInjector(logServiceProvider, viewModelFactoryProvider);
  }

  /**
   * This is the untyped entry point from the MembersInjector interface. Passing anything other
   * than a GetPremiumV3Fragment throws ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((GetPremiumV3Fragment) instance);
  }

  public void injectMembers(GetPremiumV3Fragment instance) {
    injectLogService(instance, (LogService) logServiceProvider.get());
    injectViewModelFactory(instance, (ViewModelFactory) viewModelFactoryProvider.get());
  }

  /**
   * Being static, this lets a caller that already holds a LogService set the field without going
   * through a provider.
   */
  public static void injectLogService(GetPremiumV3Fragment instance, LogService logService) {
    instance.logService = logService;
  }

  public static void injectViewModelFactory(GetPremiumV3Fragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
