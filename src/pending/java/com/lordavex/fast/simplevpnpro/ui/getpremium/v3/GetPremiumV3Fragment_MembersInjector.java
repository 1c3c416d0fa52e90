/*
 * Sets two fields on a GetPremiumV3Fragment, logService and viewModel, from providers kept since
 * construction. injectMembers does the lookup and casting, and the two static setters do the plain
 * assignments.
 */
package com.lordavex.fast.simplevpnpro.ui.getpremium.v3;

import com.lordavex.fast.simplevpnpro.core.logger.LogService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetPremiumV3Fragment_MembersInjector implements X7.a_2 {
  private final javax.inject.Provider logServiceProvider;

  private final javax.inject.Provider viewModelProvider;

  public GetPremiumV3Fragment_MembersInjector(javax.inject.Provider logServiceProvider,
      javax.inject.Provider viewModelProvider) {
    this.logServiceProvider = logServiceProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static X7.a_2 create(
      javax.inject.Provider logServiceProvider,
      javax.inject.Provider viewModelProvider) {
    return new GetPremiumV3Fragment_MembersInjector(logServiceProvider, viewModelProvider);
  }

  // Entry point for untyped callers, and passing anything but a GetPremiumV3Fragment throws
  // ClassCastException here.
  public void injectMembers(Object instance) {
    injectMembers((GetPremiumV3Fragment) instance);
  }

  // The log service is fetched and assigned before the view model is fetched. If the view model
  // provider throws, logService is already set on the fragment.
  public void injectMembers(GetPremiumV3Fragment instance) {
    injectLogService(instance, (LogService) logServiceProvider.get());
    injectViewModel(instance, (GetPremiumViewModelV3) viewModelProvider.get());
  }

  public static void injectLogService(GetPremiumV3Fragment instance, LogService logService) {
    instance.logService = logService;
  }

  public static void injectViewModel(GetPremiumV3Fragment instance,
      GetPremiumViewModelV3 viewModel) {
    instance.viewModel = viewModel;
  }
}
