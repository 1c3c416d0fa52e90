/*
 * Sets a LoginFragment's logging service and view model from two providers. injectMembers calls
 * each provider's get once and hands the value to a static setter that writes the fragment field
 * directly, logging service first and view model second. The static setters also work alone with
 * values the caller already holds.
 */
package com.lordavex.fast.simplevpnpro.ui.login;

import com.lordavex.logger.api.LogService;

public final class LoginFragment_MembersInjector implements dagger.MembersInjector<LoginFragment> {
  private final javax.inject.Provider<LogService> logServiceProvider;

  private final javax.inject.Provider<LoginViewModel> viewModelProvider;

  public LoginFragment_MembersInjector(javax.inject.Provider<LogService> logServiceProvider,
      javax.inject.Provider<LoginViewModel> viewModelProvider) {
    this.logServiceProvider = logServiceProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static dagger.MembersInjector<LoginFragment> create(javax.inject.Provider<LogService> logServiceProvider,
      javax.inject.Provider<LoginViewModel> viewModelProvider) {
    return new LoginFragment_MembersInjector(logServiceProvider, viewModelProvider);
  }

  /**
   * If the logging provider throws, viewModel is never requested or set.
   */
  @Override
  public void injectMembers(LoginFragment instance) {
    injectLogService(instance, logServiceProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectLogService(LoginFragment instance, LogService logService) {
    instance.logService = logService;
  }

  public static void injectViewModel(LoginFragment instance, LoginViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
