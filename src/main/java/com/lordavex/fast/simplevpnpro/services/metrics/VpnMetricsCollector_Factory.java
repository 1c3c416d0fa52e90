/*
 * Supplies VpnMetricsCollector instances to Dagger from five providers: a LogService, a
 * ConfigStore for settings, a coroutine scope, an I/O dispatcher and a CompletableJob. Each get()
 * reads all five in that order and forwards them through newInstance() to the collector's
 * constructor. create() builds the factory from the same providers.
 */
package com.lordavex.fast.simplevpnpro.services.metrics;

import com.lordavex.logger.api.LogService;

import app.config.ConfigStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.CompletableJob;

/**
 * Builds a new VpnMetricsCollector on every get(). The fifth dependency, typed CompletableJob, comes from
 * its own provider and is passed through unchanged.
 */
public final class VpnMetricsCollector_Factory implements Factory<VpnMetricsCollector> {
  private final Provider<LogService> logServiceProvider;

  private final Provider<ConfigStore> settingsProvider;

  /**
   * The scope and the job arrive separately, and nothing here links the job to the scope.
   */
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * The factory passes on whatever job the provider returns, without inspecting or completing it.
   */
  private final Provider<CompletableJob> completedJobProvider;

  public VpnMetricsCollector_Factory(Provider<LogService> logServiceProvider,
      Provider<ConfigStore> settingsProvider, Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CompletableJob> completedJobProvider) {
    this.logServiceProvider = logServiceProvider;
    this.settingsProvider = settingsProvider;
    this.scopeProvider = scopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.completedJobProvider = completedJobProvider;
  }

  /**
   * Calls all five providers once per call, left to right. If the job provider hands out one
   * shared job, every collector built here shares that job.
   */
  @Override
  public VpnMetricsCollector get() {
    return newInstance(logServiceProvider.get(), settingsProvider.get(), scopeProvider.get(), ioDispatcherProvider.get(), completedJobProvider.get());
  }

  public static VpnMetricsCollector_Factory create(Provider<LogService> logServiceProvider,
      Provider<ConfigStore> settingsProvider, Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CompletableJob> completedJobProvider) {
    return new VpnMetricsCollector_Factory(logServiceProvider, settingsProvider, scopeProvider, ioDispatcherProvider, completedJobProvider);
  }

  /**
   * The job is the last argument, matching the constructor's order.
   */
  public static VpnMetricsCollector newInstance(LogService logService, ConfigStore settings,
      CoroutineScope scope, CoroutineDispatcher ioDispatcher, CompletableJob completedJob) {
    return new VpnMetricsCollector(logService, settings, scope, ioDispatcher, completedJob);
  }
}
