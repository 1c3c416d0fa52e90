/*
 * Sets a RegistrationFragment's logging service and view model from two providers, following the
 * same steps as the login fragment's injector. The view model type is LoginViewModel here too;
 * whether both fragments get one shared object depends on the provider passed in, not on this
 * class. injectMembers calls each provider once and assigns the result directly.
 */
package com.lordavex.fast.simplevpnpro.ui.login;

import com.lordavex.logger.api.LogService;

public final class RegistrationFragment_MembersInjector implements dagger.MembersInjector<RegistrationFragment> {
  private final javax.inject.Provider<LogService> logServiceProvider;

  private final javax.inject.Provider<LoginViewModel> viewModelProvider;

  public RegistrationFragment_MembersInjector(javax.inject.Provider<LogService> logServiceProvider,
      javax.inject.Provider<LoginViewModel> viewModelProvider) {
    this.logServiceProvider = logServiceProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static dagger.MembersInjector<RegistrationFragment> create(
      javax.inject.Provider<LogService> logServiceProvider, javax.inject.Provider<LoginViewModel> viewModelProvider) {
    return new RegistrationFragment_MembersInjector(logServiceProvider, viewModelProvider);
  }

  /**
   * Sets the logging service before the view model; a failing provider leaves the later field
   * null.
   */
  @Override
  public void injectMembers(RegistrationFragment instance) {
    injectLogService(instance, logServiceProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectLogService(RegistrationFragment instance, LogService logService) {
    instance.logService = logService;
  }

  public static void injectViewModel(RegistrationFragment instance, LoginViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
