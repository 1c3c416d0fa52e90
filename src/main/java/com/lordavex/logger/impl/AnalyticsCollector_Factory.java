/*
 * Dagger factory that creates an AnalyticsCollector from seven dependencies. These are a
 * ConfigStore, a log service, a coroutine scope, a default dispatcher, a CompletableJob, a Gson
 * instance and build info. The providers are kept untyped, and get casts each value to the type
 * newInstance expects before building the collector. create and the constructor take the same
 * seven providers in the same order.
 */
package com.lordavex.logger.impl;

import com.google.gson.Gson;
import com.lordavex.common.app_sp_int.BuildInfo;
import com.lordavex.logger.api.LogService;

import app.config.ConfigStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.CompletableJob;

public final class AnalyticsCollector_Factory implements Factory<AnalyticsCollector> {
  /**
   * Supplies the ConfigStore that becomes the collector's first constructor argument.
   */
  private final Provider settingsRepositoryProvider;

  private final Provider logServiceProvider;

  private final Provider scopeProvider;

  private final Provider defaultDispatcherProvider;

  private final Provider completedJobProvider;

  /**
   * Supplies the Gson instance passed to the collector.
   */
  private final Provider gsonProvider;

  private final Provider buildInfoProvider;

  public AnalyticsCollector_Factory(Provider settingsRepositoryProvider,
      Provider logServiceProvider, Provider scopeProvider,
      Provider defaultDispatcherProvider,
      Provider completedJobProvider, Provider gsonProvider,
      Provider buildInfoProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.logServiceProvider = logServiceProvider;
    this.scopeProvider = scopeProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.completedJobProvider = completedJobProvider;
    this.gsonProvider = gsonProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  /**
   * The seven casts follow the field order exactly; swapping two providers of different types
   * makes this line throw ClassCastException at runtime rather than fail at compile time.
   */
  @Override
  public AnalyticsCollector get() {
    return newInstance((ConfigStore) settingsRepositoryProvider.get(), (LogService) logServiceProvider.get(), (CoroutineScope) scopeProvider.get(), (CoroutineDispatcher) defaultDispatcherProvider.get(), (CompletableJob) completedJobProvider.get(), (Gson) gsonProvider.get(), (BuildInfo) buildInfoProvider.get());
  }

  public static AnalyticsCollector_Factory create(
      Provider settingsRepositoryProvider,
      Provider logServiceProvider, Provider scopeProvider,
      Provider defaultDispatcherProvider,
      Provider completedJobProvider, Provider gsonProvider,
      Provider buildInfoProvider) {
    return new AnalyticsCollector_Factory(settingsRepositoryProvider, logServiceProvider, scopeProvider, defaultDispatcherProvider, completedJobProvider, gsonProvider, buildInfoProvider);
  }

  /**
   * Builds the collector directly from ready values with no provider lookups, so a new instance
   * results from each call.
   */
  public static AnalyticsCollector newInstance(ConfigStore settingsRepository,
      LogService logService, CoroutineScope scope, CoroutineDispatcher defaultDispatcher,
      CompletableJob completedJob, Gson gson, BuildInfo buildInfo) {
    return new AnalyticsCollector(settingsRepository, logService, scope, defaultDispatcher, completedJob, gson, buildInfo);
  }
}
