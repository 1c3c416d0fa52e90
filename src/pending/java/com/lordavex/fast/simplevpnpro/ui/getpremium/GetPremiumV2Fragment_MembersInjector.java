/*
 * Fills a GetPremiumV2Fragment's logService and getPremiumViewModel fields in the same way as for
 * the first premium screen. injectMembers draws one value from each stored provider, the log
 * service before the view model, and assigns each through a static setter. Callers that already
 * hold a value can use that setter directly. The fields are assigned directly, so they must stay
 * visible to this package.
 */
package com.lordavex.fast.simplevpnpro.ui.getpremium;

import com.lordavex.fast.simplevpnpro.services.LogService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetPremiumV2Fragment_MembersInjector implements MembersInjector<GetPremiumV2Fragment> {
  private final Provider<LogService> logServiceProvider;

  private final Provider<GetPremiumViewModel> getPremiumViewModelProvider;

  public GetPremiumV2Fragment_MembersInjector(Provider<LogService> logServiceProvider,
      Provider<GetPremiumViewModel> getPremiumViewModelProvider) {
    this.logServiceProvider = logServiceProvider;
    this.getPremiumViewModelProvider = getPremiumViewModelProvider;
  }

  public static MembersInjector<GetPremiumV2Fragment> create(
      Provider<LogService> logServiceProvider,
      Provider<GetPremiumViewModel> getPremiumViewModelProvider) {
    return new GetPremiumV2Fragment_MembersInjector(logServiceProvider, getPremiumViewModelProvider);
  }

  @Override
  public void injectMembers(GetPremiumV2Fragment instance) {
    // The provider is queried on every injection, and the result is not checked for null before it
    // is stored.
    injectLogService(instance, logServiceProvider.get());
    injectGetPremiumViewModel(instance, getPremiumViewModelProvider.get());
  }

  public static void injectLogService(GetPremiumV2Fragment instance, LogService logService) {
    instance.logService = logService;
  }

  public static void injectGetPremiumViewModel(GetPremiumV2Fragment instance,
      GetPremiumViewModel getPremiumViewModel) {
    instance.getPremiumViewModel = getPremiumViewModel;
  }
}
