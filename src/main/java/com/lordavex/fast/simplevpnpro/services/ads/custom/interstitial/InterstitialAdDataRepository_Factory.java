/*
 * Assembles InterstitialAdDataRepository objects from a RetrofitFabric, a coroutine dispatcher and
 * a LogService, each pulled from its own provider. create() captures the three providers, get()
 * resolves them and forwards to newInstance(), and newInstance() is the direct constructor path
 * for code that already holds the objects.
 */
package com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial;

import com.lordavex.logger.api.LogService;
import com.lordavex.retrofit_fabric.RetrofitFabric;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class InterstitialAdDataRepository_Factory implements Factory<InterstitialAdDataRepository> {
  private final Provider<RetrofitFabric> retrofitFabricProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<LogService> logServiceProvider;

  public InterstitialAdDataRepository_Factory(Provider<RetrofitFabric> retrofitFabricProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<LogService> logServiceProvider) {
    this.retrofitFabricProvider = retrofitFabricProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.logServiceProvider = logServiceProvider;
  }

  @Override
  public InterstitialAdDataRepository get() {
    // Arguments are evaluated left to right, so the providers run in the order RetrofitFabric,
    // dispatcher, LogService. A provider that throws stops construction before the later ones are
    // asked, and nothing is cached between calls.
    return newInstance(retrofitFabricProvider.get(), ioDispatcherProvider.get(), logServiceProvider.get());
  }

  public static InterstitialAdDataRepository_Factory create(
      Provider<RetrofitFabric> retrofitFabricProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<LogService> logServiceProvider) {
    return new InterstitialAdDataRepository_Factory(retrofitFabricProvider, ioDispatcherProvider, logServiceProvider);
  }

  public static InterstitialAdDataRepository newInstance(RetrofitFabric retrofitFabric,
      CoroutineDispatcher ioDispatcher, LogService logService) {
    return new InterstitialAdDataRepository(retrofitFabric, ioDispatcher, logService);
  }
}
