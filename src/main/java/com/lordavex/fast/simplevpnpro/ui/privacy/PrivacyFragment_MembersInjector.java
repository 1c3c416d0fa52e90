/*
 * Writes a LogService and a PrivacyViewModel into a PrivacyFragment's fields. The constructor
 * keeps both providers, and each injectMembers call obtains a value from each and assigns it via
 * injectLogService and injectViewModel, which also serve callers that already hold the objects.
 */
package com.lordavex.fast.simplevpnpro.ui.privacy;

import com.lordavex.logger.api.LogService;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PrivacyFragment_MembersInjector implements MembersInjector<PrivacyFragment> {
  private final Provider<LogService> logServiceProvider;

  private final Provider<PrivacyViewModel> viewModelProvider;

  public PrivacyFragment_MembersInjector(Provider<LogService> logServiceProvider,
      Provider<PrivacyViewModel> viewModelProvider) {
    this.logServiceProvider = logServiceProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<PrivacyFragment> create(
      Provider<LogService> logServiceProvider,
      Provider<PrivacyViewModel> viewModelProvider) {
    return new PrivacyFragment_MembersInjector(logServiceProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(PrivacyFragment instance) {
    // Same shape as the activity injector: both screens take a PrivacyViewModel directly from a
    // provider, so they share one instance only if that provider returns the same object.
    injectLogService(instance, logServiceProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectLogService(PrivacyFragment instance, LogService logService) {
    instance.logService = logService;
  }

  public static void injectViewModel(PrivacyFragment instance, PrivacyViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
