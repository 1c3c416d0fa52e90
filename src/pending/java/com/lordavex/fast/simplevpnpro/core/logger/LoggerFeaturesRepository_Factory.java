/*
 * Factory that builds LoggerFeaturesRepository from three providers: the
 * FirebaseRemoteConfigService, an A_2 value and a w_2 value. get() resolves them in that order and
 * passes them to newInstance, which calls the repository constructor. Each call produces a new
 * repository, because nothing is cached here.
 */
package com.lordavex.fast.simplevpnpro.core.logger;

import M8.a_2;

import com.lordavex.fast.simplevpnpro.services.FirebaseRemoteConfigService;

import pa.A_2;
import pa.w_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoggerFeaturesRepository_Factory implements a_2<LoggerFeaturesRepository> {
  private final a_2<FirebaseRemoteConfigService> appConfigRepositoryProvider;

  private final a_2<A_2> coroutineScopeProvider;

  private final a_2<w_2> defaultDispatcherProvider;

  // The three providers are only stored, so no remote-config service or other dependency is
  // created until get() is called.
  public LoggerFeaturesRepository_Factory(
      a_2<FirebaseRemoteConfigService> appConfigRepositoryProvider,
      a_2<A_2> coroutineScopeProvider,
      a_2<w_2> defaultDispatcherProvider) {
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public LoggerFeaturesRepository get() {
    // All three values are fetched on every call. Whether the same config service is shared
    // between repositories depends on how its provider is scoped.
    return newInstance(appConfigRepositoryProvider.get(), coroutineScopeProvider.get(), defaultDispatcherProvider.get());
  }

  public static LoggerFeaturesRepository_Factory create(
      a_2<FirebaseRemoteConfigService> appConfigRepositoryProvider,
      a_2<A_2> coroutineScopeProvider,
      a_2<w_2> defaultDispatcherProvider) {
    return new LoggerFeaturesRepository_Factory(appConfigRepositoryProvider, coroutineScopeProvider, defaultDispatcherProvider);
  }

  // Builds the repository directly from values in hand. The argument order must match the
  // constructor: config service first, then the A_2 and w_2 values.
  public static LoggerFeaturesRepository newInstance(
      FirebaseRemoteConfigService appConfigRepository, A_2 coroutineScope,
      w_2 defaultDispatcher) {
    return new LoggerFeaturesRepository(appConfigRepository, coroutineScope, defaultDispatcher);
  }
}
