/*
 * Sets the logService and viewModel fields on a PrivacyActivity. Both providers are held from
 * construction, and injectMembers fetches one value from each and writes it through the matching
 * static setter. Either setter can also be called alone with a ready value.
 */
package com.lordavex.fast.simplevpnpro.ui.privacy;

import com.lordavex.logger.api.LogService;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PrivacyActivity_MembersInjector implements MembersInjector<PrivacyActivity> {
  private final Provider<LogService> logServiceProvider;

  private final Provider<PrivacyViewModel> viewModelProvider;

  public PrivacyActivity_MembersInjector(Provider<LogService> logServiceProvider,
      Provider<PrivacyViewModel> viewModelProvider) {
    this.logServiceProvider = logServiceProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<PrivacyActivity> create(
      Provider<LogService> logServiceProvider,
      Provider<PrivacyViewModel> viewModelProvider) {
    return new PrivacyActivity_MembersInjector(logServiceProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(PrivacyActivity instance) {
    // The view model comes straight from its own provider rather than through a ViewModelFactory,
    // so the activity receives whatever instance that provider yields.
    injectLogService(instance, logServiceProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectLogService(PrivacyActivity instance, LogService logService) {
    instance.logService = logService;
  }

  public static void injectViewModel(PrivacyActivity instance, PrivacyViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
