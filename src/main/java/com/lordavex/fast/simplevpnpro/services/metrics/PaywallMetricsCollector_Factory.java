/*
 * Supplies PaywallMetricsCollector instances to Dagger from four providers: a LogService, a
 * UserFlowSaver, a coroutine scope and a coroutine dispatcher. get() resolves them in that order
 * on every call and hands them to newInstance(), so each call yields a separate collector.
 */
package com.lordavex.fast.simplevpnpro.services.metrics;

import com.lordavex.fast.simplevpnpro.services.UserFlowSaver;
import com.lordavex.logger.api.LogService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class PaywallMetricsCollector_Factory implements Factory<PaywallMetricsCollector> {
  private final Provider<LogService> logServiceProvider;

  private final Provider<UserFlowSaver> userFlowSaverProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  /**
   * This field is just called dispatcher, unlike the ioDispatcher fields in the other collectors'
   * factories. The provider alone decides which dispatcher arrives.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public PaywallMetricsCollector_Factory(Provider<LogService> logServiceProvider,
      Provider<UserFlowSaver> userFlowSaverProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.logServiceProvider = logServiceProvider;
    this.userFlowSaverProvider = userFlowSaverProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Each provider's get() is called once, left to right, before the constructor runs. The order
   * matters only if a provider has side effects.
   */
  @Override
  public PaywallMetricsCollector get() {
    return newInstance(logServiceProvider.get(), userFlowSaverProvider.get(), coroutineScopeProvider.get(), dispatcherProvider.get());
  }

  public static PaywallMetricsCollector_Factory create(Provider<LogService> logServiceProvider,
      Provider<UserFlowSaver> userFlowSaverProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new PaywallMetricsCollector_Factory(logServiceProvider, userFlowSaverProvider, coroutineScopeProvider, dispatcherProvider);
  }

  /**
   * Passes the four arguments unchanged, in order, to the collector's constructor.
   */
  public static PaywallMetricsCollector newInstance(LogService logService,
      UserFlowSaver userFlowSaver, CoroutineScope coroutineScope,
      CoroutineDispatcher dispatcher) {
    return new PaywallMetricsCollector(logService, userFlowSaver, coroutineScope, dispatcher);
  }
}
