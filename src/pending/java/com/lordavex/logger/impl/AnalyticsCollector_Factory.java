package com.lordavex.logger.impl;

import com.google.gson.Gson;
import com.lordavex.common.app_sp_int.BuildInfo;
import com.lordavex.logger.api.LogService;

import app.config.ConfigStore;

import dagger.internal.Factory;

import hh.a_2;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import qk.i1_2;

/**
 * settingsRepositoryProvider must supply a ConfigStore, which is the type cast in get(). All seven
 * providers are read again on every get().
 */
public final class AnalyticsCollector_Factory implements Factory<AnalyticsCollector> {
  private final a_2 settingsRepositoryProvider;

  private final a_2 logServiceProvider;

  private final a_2 scopeProvider;

  private final a_2 defaultDispatcherProvider;

  private final a_2 completedJobProvider;

  private final a_2 gsonProvider;

  private final a_2 buildInfoProvider;

  public AnalyticsCollector_Factory(a_2 settingsRepositoryProvider,
      a_2 logServiceProvider, a_2 scopeProvider,
      a_2 defaultDispatcherProvider,
      a_2 completedJobProvider, a_2 gsonProvider,
      a_2 buildInfoProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.logServiceProvider = logServiceProvider;
    this.scopeProvider = scopeProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.completedJobProvider = completedJobProvider;
    this.gsonProvider = gsonProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public AnalyticsCollector get() {
    // Provider values are cast to the constructor types in a fixed order, and create() takes them
    // in that same order. Swapping two arguments compiles but throws ClassCastException here.
    return newInstance((ConfigStore) settingsRepositoryProvider.get(), (LogService) logServiceProvider.get(), (CoroutineScope) scopeProvider.get(), (CoroutineDispatcher) defaultDispatcherProvider.get(), (i1_2) completedJobProvider.get(), (Gson) gsonProvider.get(), (BuildInfo) buildInfoProvider.get());
  }

  public static AnalyticsCollector_Factory create(
      a_2 settingsRepositoryProvider,
      a_2 logServiceProvider, a_2 scopeProvider,
      a_2 defaultDispatcherProvider,
      a_2 completedJobProvider, a_2 gsonProvider,
      a_2 buildInfoProvider) {
    return new AnalyticsCollector_Factory(settingsRepositoryProvider, logServiceProvider, scopeProvider, defaultDispatcherProvider, completedJobProvider, gsonProvider, buildInfoProvider);
  }

  public static AnalyticsCollector newInstance(ConfigStore settingsRepository,
      LogService logService, CoroutineScope scope, CoroutineDispatcher defaultDispatcher,
      i1_2 completedJob, Gson gson, BuildInfo buildInfo) {
    // Each call returns a new collector. Any sharing across callers comes only from how the
    // providers behave.
    return new AnalyticsCollector(settingsRepository, logService, scope, defaultDispatcher, completedJob, gson, buildInfo);
  }
}
