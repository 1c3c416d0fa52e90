/*
 * Builds AnalyticsCollector instances from six providers kept in final fields. get() asks each
 * provider for its value and passes the results in constructor-argument order to newInstance,
 * which calls the AnalyticsCollector constructor. Each call queries every provider again and
 * returns a new collector. create is a static way to get the same factory that the public
 * constructor gives.
 */
package com.lordavex.fast.simplevpnpro.core.logger;

import M8.a_2;

import com.google.gson.Gson;
import com.lordavex.fast.simplevpnpro.core.settings.SettingRepository;

import pa.A_2;
import pa.e0_2;
import pa.w_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnalyticsCollector_Factory implements a_2<AnalyticsCollector> {
  private final a_2<SettingRepository> settingsRepositoryProvider;

  private final a_2<LogService> logServiceProvider;

  private final a_2<A_2> scopeProvider;

  private final a_2<w_2> defaultDispatcherProvider;

  private final a_2<e0_2> completedJobProvider;

  private final a_2<Gson> gsonProvider;

  // Only stores the providers, so no dependency is resolved here. A provider that fails does so
  // later, inside get().
  public AnalyticsCollector_Factory(a_2<SettingRepository> settingsRepositoryProvider,
      a_2<LogService> logServiceProvider, a_2<A_2> scopeProvider,
      a_2<w_2> defaultDispatcherProvider, a_2<e0_2> completedJobProvider,
      a_2<Gson> gsonProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.logServiceProvider = logServiceProvider;
    this.scopeProvider = scopeProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.completedJobProvider = completedJobProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AnalyticsCollector get() {
    // Providers are queried left to right in this fixed order, so the side effects of obtaining
    // one value happen before the next is requested. If any provider throws, no collector is
    // built.
    return newInstance(settingsRepositoryProvider.get(), logServiceProvider.get(), scopeProvider.get(), defaultDispatcherProvider.get(), completedJobProvider.get(), gsonProvider.get());
  }

  public static AnalyticsCollector_Factory create(
      a_2<SettingRepository> settingsRepositoryProvider,
      a_2<LogService> logServiceProvider, a_2<A_2> scopeProvider,
      a_2<w_2> defaultDispatcherProvider, a_2<e0_2> completedJobProvider,
      a_2<Gson> gsonProvider) {
    return new AnalyticsCollector_Factory(settingsRepositoryProvider, logServiceProvider, scopeProvider, defaultDispatcherProvider, completedJobProvider, gsonProvider);
  }

  // Builds the collector directly from values the caller already holds, without using providers.
  // The argument order must match the AnalyticsCollector constructor exactly.
  public static AnalyticsCollector newInstance(SettingRepository settingsRepository,
      LogService logService, A_2 scope, w_2 defaultDispatcher,
      e0_2 completedJob, Gson gson) {
    return new AnalyticsCollector(settingsRepository, logService, scope, defaultDispatcher, completedJob, gson);
  }
}
