/*
 * Builds InterstitialAdRepository objects from seven providers: a coroutine scope, two coroutine
 * dispatchers, the InterstitialAdDataRepository, a LogService, a CompletableJob and an Android
 * Context. create() stores the providers, and get() resolves every one of them on each call and
 * passes them to newInstance(). newInstance() then invokes the constructor with the same argument
 * order. Nothing is cached here, so two get() calls yield two repositories unless the surrounding
 * binding scopes them.
 */
package com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial;

import android.content.Context;

import com.lordavex.logger.api.LogService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.CompletableJob;

public final class InterstitialAdRepository_Factory implements Factory<InterstitialAdRepository> {
  private final Provider<CoroutineScope> scopeProvider;

  /**
   * The default and I/O dispatchers share the type CoroutineDispatcher, so only their position
   * tells them apart. Swapping the two in create(), the constructor or newInstance() still
   * compiles but hands each role the other dispatcher.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<InterstitialAdDataRepository> adDataRepositoryProvider;

  private final Provider<LogService> logServiceProvider;

  /**
   * Passed straight through as a CompletableJob; the factory neither starts, completes nor cancels
   * it.
   */
  private final Provider<CompletableJob> completedJobProvider;

  private final Provider<Context> contextProvider;

  public InterstitialAdRepository_Factory(Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<InterstitialAdDataRepository> adDataRepositoryProvider,
      Provider<LogService> logServiceProvider, Provider<CompletableJob> completedJobProvider,
      Provider<Context> contextProvider) {
    this.scopeProvider = scopeProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.adDataRepositoryProvider = adDataRepositoryProvider;
    this.logServiceProvider = logServiceProvider;
    this.completedJobProvider = completedJobProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public InterstitialAdRepository get() {
    // Arguments are evaluated left to right, so the scope provider is asked first and the Context
    // provider last. The data repository provider may build its own dependency chain during this
    // call.
    return newInstance(scopeProvider.get(), defaultDispatcherProvider.get(), ioDispatcherProvider.get(), adDataRepositoryProvider.get(), logServiceProvider.get(), completedJobProvider.get(), contextProvider.get());
  }

  public static InterstitialAdRepository_Factory create(Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<InterstitialAdDataRepository> adDataRepositoryProvider,
      Provider<LogService> logServiceProvider, Provider<CompletableJob> completedJobProvider,
      Provider<Context> contextProvider) {
    return new InterstitialAdRepository_Factory(scopeProvider, defaultDispatcherProvider, ioDispatcherProvider, adDataRepositoryProvider, logServiceProvider, completedJobProvider, contextProvider);
  }

  public static InterstitialAdRepository newInstance(CoroutineScope scope,
      CoroutineDispatcher defaultDispatcher, CoroutineDispatcher ioDispatcher,
      InterstitialAdDataRepository adDataRepository, LogService logService,
      CompletableJob completedJob, Context context) {
    return new InterstitialAdRepository(scope, defaultDispatcher, ioDispatcher, adDataRepository, logService, completedJob, context);
  }
}
