/*
 * Sets the logService field of an AppsFragment from a stored provider through injectMembers, or
 * through the static injectLogService when a value is already at hand.
 */
package com.lordavex.fast.simplevpnpro.ui.apps;

import com.lordavex.logger.api.LogService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppsFragment_MembersInjector implements MembersInjector<AppsFragment> {
  private final Provider<LogService> logServiceProvider;

  public AppsFragment_MembersInjector(Provider<LogService> logServiceProvider) {
    this.logServiceProvider = logServiceProvider;
  }

  public static MembersInjector<AppsFragment> create(Provider<LogService> logServiceProvider) {
    return new AppsFragment_MembersInjector(logServiceProvider);
  }

  @Override
  public void injectMembers(AppsFragment instance) {
    // There is a new get() call for each injection, so a shared instance results only if the
    // provider's binding returns one.
    injectLogService(instance, logServiceProvider.get());
  }

  public static void injectLogService(AppsFragment instance, LogService logService) {
    instance.logService = logService;
  }
}
