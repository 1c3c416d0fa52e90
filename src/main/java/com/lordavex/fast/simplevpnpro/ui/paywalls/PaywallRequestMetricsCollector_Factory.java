/*
 * Supplies PaywallRequestMetricsCollector instances from a single LogService provider, and get()
 * resolves that provider on each call and hands the result to newInstance.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls;

import com.lordavex.logger.api.LogService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PaywallRequestMetricsCollector_Factory implements Factory<PaywallRequestMetricsCollector> {
  private final Provider<LogService> logServiceProvider;

  public PaywallRequestMetricsCollector_Factory(Provider<LogService> logServiceProvider) {
    this.logServiceProvider = logServiceProvider;
  }

  @Override
  public PaywallRequestMetricsCollector get() {
    // Nothing is cached here, so each get() builds a new collector, and any single shared instance
    // must come from how the binding is scoped.
    return newInstance(logServiceProvider.get());
  }

  public static PaywallRequestMetricsCollector_Factory create(
      Provider<LogService> logServiceProvider) {
    return new PaywallRequestMetricsCollector_Factory(logServiceProvider);
  }

  public static PaywallRequestMetricsCollector newInstance(LogService logService) {
    return new PaywallRequestMetricsCollector(logService);
  }
}
