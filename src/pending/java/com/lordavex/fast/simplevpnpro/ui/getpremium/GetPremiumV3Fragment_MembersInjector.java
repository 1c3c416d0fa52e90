/*
 * Injects a GetPremiumV3Fragment's logService and getPremiumViewModel from two providers captured
 * by the constructor. On each injectMembers call, the log service provider is read first and the
 * view model provider second, and each result goes to its matching static setter. The setters also
 * work on their own for a single field. Because the fields are set directly, they cannot be
 * private.
 */
package com.lordavex.fast.simplevpnpro.ui.getpremium;

import com.lordavex.fast.simplevpnpro.services.LogService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetPremiumV3Fragment_MembersInjector implements MembersInjector<GetPremiumV3Fragment> {
  private final Provider<LogService> logServiceProvider;

  private final Provider<GetPremiumViewModel> getPremiumViewModelProvider;

  public GetPremiumV3Fragment_MembersInjector(Provider<LogService> logServiceProvider,
      Provider<GetPremiumViewModel> getPremiumViewModelProvider) {
    this.logServiceProvider = logServiceProvider;
    this.getPremiumViewModelProvider = getPremiumViewModelProvider;
  }

  public static MembersInjector<GetPremiumV3Fragment> create(
      Provider<LogService> logServiceProvider,
      Provider<GetPremiumViewModel> getPremiumViewModelProvider) {
    return new GetPremiumV3Fragment_MembersInjector(logServiceProvider, getPremiumViewModelProvider);
  }

  @Override
  public void injectMembers(GetPremiumV3Fragment instance) {
    // Repeated injection calls get() again; whether the same objects come back depends on the
    // providers supplied, not on this class.
    injectLogService(instance, logServiceProvider.get());
    injectGetPremiumViewModel(instance, getPremiumViewModelProvider.get());
  }

  public static void injectLogService(GetPremiumV3Fragment instance, LogService logService) {
    instance.logService = logService;
  }

  public static void injectGetPremiumViewModel(GetPremiumV3Fragment instance,
      GetPremiumViewModel getPremiumViewModel) {
    instance.getPremiumViewModel = getPremiumViewModel;
  }
}
