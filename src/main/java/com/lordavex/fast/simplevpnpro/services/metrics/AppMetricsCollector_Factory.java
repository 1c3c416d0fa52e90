/*
 * Supplies AppMetricsCollector instances to Dagger by combining six providers: a LogService, a
 * ConfigStore for settings, a coroutine scope, an I/O dispatcher, a UserFlowSaver and
 * FirebaseAnalytics. get() reads each provider once, in that order, and passes the results to
 * newInstance(), which calls the collector's constructor. create() is a static way to build the
 * factory itself.
 */
package com.lordavex.fast.simplevpnpro.services.metrics;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver;
import com.lordavex.logger.api.LogService;

import app.config.ConfigStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class AppMetricsCollector_Factory implements Factory<AppMetricsCollector> {
  private final Provider<LogService> logServiceProvider;

  private final Provider<ConfigStore> settingsProvider;

  private final Provider<CoroutineScope> scopeProvider;

  /**
   * Any CoroutineDispatcher the provider returns is accepted and passed on unchanged.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<UserFlowSaver> userFlowSaverProvider;

  /**
   * The analytics client arrives through its own provider, so this factory never creates or looks
   * up a FirebaseAnalytics instance itself.
   */
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public AppMetricsCollector_Factory(Provider<LogService> logServiceProvider,
      Provider<ConfigStore> settingsProvider, Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<UserFlowSaver> userFlowSaverProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.logServiceProvider = logServiceProvider;
    this.settingsProvider = settingsProvider;
    this.scopeProvider = scopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.userFlowSaverProvider = userFlowSaverProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  /**
   * A new collector is built on every call. If only one instance is wanted, that has to be
   * arranged outside this class.
   */
  @Override
  public AppMetricsCollector get() {
    return newInstance(logServiceProvider.get(), settingsProvider.get(), scopeProvider.get(), ioDispatcherProvider.get(), userFlowSaverProvider.get(), firebaseAnalyticsProvider.get());
  }

  public static AppMetricsCollector_Factory create(Provider<LogService> logServiceProvider,
      Provider<ConfigStore> settingsProvider, Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<UserFlowSaver> userFlowSaverProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new AppMetricsCollector_Factory(logServiceProvider, settingsProvider, scopeProvider, ioDispatcherProvider, userFlowSaverProvider, firebaseAnalyticsProvider);
  }

  /**
   * Bypasses the providers and hands the six values to the constructor in parameter order.
   */
  public static AppMetricsCollector newInstance(LogService logService, ConfigStore settings,
      CoroutineScope scope, CoroutineDispatcher ioDispatcher, UserFlowSaver userFlowSaver,
      FirebaseAnalytics firebaseAnalytics) {
    return new AppMetricsCollector(logService, settings, scope, ioDispatcher, userFlowSaver, firebaseAnalytics);
  }
}
