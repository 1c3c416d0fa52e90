/*
 * Supplies BillingGoogle objects from seven providers: a Context, three coroutine dispatchers, a
 * coroutine scope, a LogService and FirebaseAnalytics. The constructor and create only store the
 * providers. get() queries each one and passes the values through newInstance to the BillingGoogle
 * constructor, so each get() builds a new BillingGoogle.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lordavex.logger.api.LogService;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;

public final class BillingGoogle_Factory implements Factory<BillingGoogle> {
  private final Provider<Context> contextProvider;

  /**
   * The three dispatcher providers share the type Provider<CoroutineDispatcher>, so only their
   * position tells them apart; swapping two of them in create or the constructor would still
   * compile but would hand BillingGoogle the wrong dispatcher.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<LogService> logServiceProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public BillingGoogle_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineScope> coroutineScopeProvider, Provider<LogService> logServiceProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.logServiceProvider = logServiceProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public BillingGoogle get() {
    // Providers are queried left to right in declaration order; an exception from any of them ends
    // the call before BillingGoogle is constructed.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get(), defaultDispatcherProvider.get(), mainDispatcherProvider.get(), coroutineScopeProvider.get(), logServiceProvider.get(), firebaseAnalyticsProvider.get());
  }

  public static BillingGoogle_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineScope> coroutineScopeProvider, Provider<LogService> logServiceProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new BillingGoogle_Factory(contextProvider, ioDispatcherProvider, defaultDispatcherProvider, mainDispatcherProvider, coroutineScopeProvider, logServiceProvider, firebaseAnalyticsProvider);
  }

  /**
   * Takes values that are already resolved, so no provider is involved; the io, default and main
   * dispatchers reach the BillingGoogle constructor in that order.
   */
  public static BillingGoogle newInstance(Context context, CoroutineDispatcher ioDispatcher,
      CoroutineDispatcher defaultDispatcher, CoroutineDispatcher mainDispatcher,
      CoroutineScope coroutineScope, LogService logService, FirebaseAnalytics firebaseAnalytics) {
    return new BillingGoogle(context, ioDispatcher, defaultDispatcher, mainDispatcher, coroutineScope, logService, firebaseAnalytics);
  }
}
