/*
 * Gives a RateUsFragment its LogService. injectMembers pulls one from the stored provider and
 * hands it to the static injectLogService, which assigns the fragment's logService field, and no
 * other field is touched.
 */
package com.lordavex.fast.simplevpnpro.ui.rateus;

import com.lordavex.logger.api.LogService;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class RateUsFragment_MembersInjector implements MembersInjector<RateUsFragment> {
  private final Provider<LogService> logServiceProvider;

  public RateUsFragment_MembersInjector(Provider<LogService> logServiceProvider) {
    this.logServiceProvider = logServiceProvider;
  }

  public static MembersInjector<RateUsFragment> create(
      Provider<LogService> logServiceProvider) {
    return new RateUsFragment_MembersInjector(logServiceProvider);
  }

  @Override
  public void injectMembers(RateUsFragment instance) {
    injectLogService(instance, logServiceProvider.get());
  }

  public static void injectLogService(RateUsFragment instance, LogService logService) {
    instance.logService = logService;
  }
}
