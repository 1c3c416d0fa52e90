/*
 * Fills the two injected fields of a PaywallFlow4V1Fragment from Dagger providers. injectMembers
 * takes one value from each provider and hands it to a static setter that writes the fragment
 * field directly.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v1;

import com.lordavex.fast.simplevpnpro.core.ViewModelFactory;
import com.lordavex.logger.api.LogService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaywallFlow4V1Fragment_MembersInjector implements MembersInjector<PaywallFlow4V1Fragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<LogService> logServiceProvider;

  public PaywallFlow4V1Fragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<LogService> logServiceProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.logServiceProvider = logServiceProvider;
  }

  public static MembersInjector<PaywallFlow4V1Fragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<LogService> logServiceProvider) {
    return new PaywallFlow4V1Fragment_MembersInjector(viewModelFactoryProvider, logServiceProvider);
  }

  /**
   * Each call asks both providers again, view-model factory first and log service second. The
   * fragment's fields stay unset until this has run.
   */
  @Override
  public void injectMembers(PaywallFlow4V1Fragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectLogService(instance, logServiceProvider.get());
  }

  /**
   * Static so the assignment can be made without an injector instance. It writes the field
   * directly, so the field must stay visible within this package.
   */
  public static void injectViewModelFactory(PaywallFlow4V1Fragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLogService(PaywallFlow4V1Fragment instance, LogService logService) {
    instance.logService = logService;
  }
}
