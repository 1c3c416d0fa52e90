/*
 * Supplies AppUnlockMetricsCollector instances to Dagger. The only dependency is a LogService,
 * read from the provider on each get() and passed to the constructor.
 */
package com.lordavex.fast.simplevpnpro.services.metrics;

import com.lordavex.logger.api.LogService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppUnlockMetricsCollector_Factory implements Factory<AppUnlockMetricsCollector> {
  private final Provider<LogService> logServiceProvider;

  public AppUnlockMetricsCollector_Factory(Provider<LogService> logServiceProvider) {
    this.logServiceProvider = logServiceProvider;
  }

  @Override
  public AppUnlockMetricsCollector get() {
    return newInstance(logServiceProvider.get());
  }

  public static AppUnlockMetricsCollector_Factory create(
      Provider<LogService> logServiceProvider) {
    return new AppUnlockMetricsCollector_Factory(logServiceProvider);
  }

  /**
   * Builds a collector directly from a LogService without any provider, the same path get() takes.
   */
  public static AppUnlockMetricsCollector newInstance(LogService logService) {
    return new AppUnlockMetricsCollector(logService);
  }
}
