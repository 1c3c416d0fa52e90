/*
 * Fills three fields of an existing AppUnlockDialog: its view model, log service and metrics
 * collector, each from its own provider stored at construction. injectMembers asks the providers
 * in field order and writes the values straight into the dialog, so those fields must be reachable
 * from this package. The static inject methods let a caller set a single field with a value it
 * already has, without the providers.
 */
package com.lordavex.fast.simplevpnpro.ui.appunlock;

import com.lordavex.fast.simplevpnpro.services.metrics.AppUnlockMetricsCollector;
import com.lordavex.logger.api.LogService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppUnlockDialog_MembersInjector implements MembersInjector<AppUnlockDialog> {
  private final Provider<AppUnlockViewModel> viewModelProvider;

  private final Provider<LogService> logServiceProvider;

  private final Provider<AppUnlockMetricsCollector> metricsCollectorProvider;

  public AppUnlockDialog_MembersInjector(Provider<AppUnlockViewModel> viewModelProvider,
      Provider<LogService> logServiceProvider,
      Provider<AppUnlockMetricsCollector> metricsCollectorProvider) {
    this.viewModelProvider = viewModelProvider;
    this.logServiceProvider = logServiceProvider;
    this.metricsCollectorProvider = metricsCollectorProvider;
  }

  public static MembersInjector<AppUnlockDialog> create(
      Provider<AppUnlockViewModel> viewModelProvider, Provider<LogService> logServiceProvider,
      Provider<AppUnlockMetricsCollector> metricsCollectorProvider) {
    return new AppUnlockDialog_MembersInjector(viewModelProvider, logServiceProvider, metricsCollectorProvider);
  }

  @Override
  public void injectMembers(AppUnlockDialog instance) {
    // The view model is taken straight from its provider, so its lifetime follows that provider's
    // binding, not the dialog's.
    injectViewModel(instance, viewModelProvider.get());
    injectLogService(instance, logServiceProvider.get());
    injectMetricsCollector(instance, metricsCollectorProvider.get());
  }

  public static void injectViewModel(AppUnlockDialog instance, AppUnlockViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectLogService(AppUnlockDialog instance, LogService logService) {
    instance.logService = logService;
  }

  public static void injectMetricsCollector(AppUnlockDialog instance,
      AppUnlockMetricsCollector metricsCollector) {
    instance.metricsCollector = metricsCollector;
  }
}
