/*
 * Sets a GetPremiumFragment's logService and getPremiumViewModel fields from two providers held
 * since construction. injectMembers takes one value from each provider per call, the log service
 * first, and hands each value to its static setter. Those setters can also be called alone to set
 * a single field. The fields are written directly, so they cannot be private.
 */
package com.lordavex.fast.simplevpnpro.ui.getpremium;

import com.lordavex.fast.simplevpnpro.services.LogService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetPremiumFragment_MembersInjector implements MembersInjector<GetPremiumFragment> {
  private final Provider<LogService> logServiceProvider;

  private final Provider<GetPremiumViewModel> getPremiumViewModelProvider;

  public GetPremiumFragment_MembersInjector(Provider<LogService> logServiceProvider,
      Provider<GetPremiumViewModel> getPremiumViewModelProvider) {
    this.logServiceProvider = logServiceProvider;
    this.getPremiumViewModelProvider = getPremiumViewModelProvider;
  }

  public static MembersInjector<GetPremiumFragment> create(
      Provider<LogService> logServiceProvider,
      Provider<GetPremiumViewModel> getPremiumViewModelProvider) {
    return new GetPremiumFragment_MembersInjector(logServiceProvider, getPremiumViewModelProvider);
  }

  @Override
  public void injectMembers(GetPremiumFragment instance) {
    // Each call asks the providers again, and no null check is made, so whatever get() returns is
    // stored as it is.
    injectLogService(instance, logServiceProvider.get());
    injectGetPremiumViewModel(instance, getPremiumViewModelProvider.get());
  }

  public static void injectLogService(GetPremiumFragment instance, LogService logService) {
    instance.logService = logService;
  }

  public static void injectGetPremiumViewModel(GetPremiumFragment instance,
      GetPremiumViewModel getPremiumViewModel) {
    instance.getPremiumViewModel = getPremiumViewModel;
  }
}
